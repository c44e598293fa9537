package com.qualeren.app.global.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Empty-state block of a list screen (its picture and text come from the layout); the screens only
 * switch its visibility.
 */
class ZeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The empty state's action (SwitchClickListener kind 4 runs it); none by default. */
    var onActionClick: (() -> Unit)? = null

    /** The line under the empty state's picture that screens fill with their own message. */
    private val descriptionView by lazy { TextView(context).also { addView(it) } }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setDescription(text: CharSequence) {
        descriptionView.text = text
    }
}
