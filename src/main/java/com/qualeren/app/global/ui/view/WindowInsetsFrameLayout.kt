package com.qualeren.app.global.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Screen container: every child (each fragment's view) gets the whole window insets, not only the
 * first one that consumes them, and a newly added child asks for them again.
 */
class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                requestApplyInsets()
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(WindowInsets(insets))
        }
        return insets
    }
}
