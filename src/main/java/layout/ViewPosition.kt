package layout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Places the view inside its parent: the horizontal and vertical offsets become its margins and
 * gravity its gravity (FrameLayout or CoordinatorLayout parents). Written from the snackbars'
 * calls in SystemMessageCollector.
 */
fun View.applyPosition(horizontal: Int, vertical: Int, gravity: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(horizontal, vertical, horizontal, vertical)
    when (params) {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is CoordinatorLayout.LayoutParams -> params.gravity = gravity
    }
    layoutParams = params
}
