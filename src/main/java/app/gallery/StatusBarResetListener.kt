/*
 * On popup dismissal, walks the context's wrapper chain to its Activity and sets that window's
 * status bar to transparent, undoing the color GalleryPopup applied. If the chain reaches a
 * non-wrapper context without finding an Activity, nothing changes.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import com.qualeren.app.R

class StatusBarResetListener(popup: GalleryPopup, private val context: Context) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val ctx = context
        var baseContext: Context? = ctx
        var activity: Activity? = null
        while (true) {
            if (baseContext is ContextWrapper) {
                if (baseContext is Activity) {
                    activity = baseContext
                    break
                }
                baseContext = (baseContext as ContextWrapper).baseContext
            } else {
                break
            }
        }

        activity?.window?.also {
            it.statusBarColor = ContextCompat.getColor(ctx, R.color.colorTransparent)
        }
    }
}
