/*
 * Inflates the flow container layout unattached, adds it to the container only when asked, and
 * wraps its WindowInsetsFrameLayout root in a ViewGroupBinding.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.WindowInsetsFrameLayout
import app.binding.ViewGroupBinding

inline fun layoutContainerInflater(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
): ViewGroupBinding {
    val view = inflater.inflate(R.layout.layout_container, container, false)
    if (attachToParent) {
        // container must be non-null when attaching.
        container!!.addView(view)
    }
    if (view == null) {
        throw NullPointerException("rootView")
    }
    return ViewGroupBinding((view as WindowInsetsFrameLayout), 2)
}
