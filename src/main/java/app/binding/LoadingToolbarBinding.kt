package app.binding

import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView

/** The export screens' toolbar (layout_toolbar) with the screen's progress: loading shows it. */
class LoadingToolbarBinding(@JvmField val bar: ToolbarBinding, @JvmField val progressView: ProgressView) {
    fun setLoading(isLoading: Boolean) = if (isLoading) progressView.show() else progressView.hide()
}

object ViewUtils {
    /** The export screens' toolbar names the screen. */
    fun setupToolbar(toolbar: LoadingToolbarBinding) = toolbar.bar.headerView.setText(R.string.export_books)
}
