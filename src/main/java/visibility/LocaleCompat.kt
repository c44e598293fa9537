package visibility

import android.view.View

/**
 * The visibility helpers under the name the book editor calls them by (its cover preview).
 */
object LocaleCompat {
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
