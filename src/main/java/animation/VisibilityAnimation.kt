package animation

import android.view.View

/**
 * Shows or hides the view with a short fade; a view already in the asked state is left alone.
 */
fun View.withVisibilityAndAnimation(visible: Boolean) {
    if (!visible && visibility != View.VISIBLE) return
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200L).start()
    } else {
        animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
    }
}
