package extensions

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Colours the window's navigation bar while this screen shows; nothing happens without an activity.
 */
fun Fragment.setNavigationBarColor(@ColorRes color: Int) {
    val activity = activity ?: return
    activity.window.navigationBarColor = ContextCompat.getColor(activity, color)
}
