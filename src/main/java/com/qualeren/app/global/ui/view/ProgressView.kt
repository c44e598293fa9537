package com.qualeren.app.global.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.qualeren.app.R
import ui.misc.ProgressViewAction

/**
 * Loading indicator over a screen. The view itself shows at once (taking touches only when it
 * blocks the UI); its spinner, progress_content, appears only after [MIN_DELAY] ms, and once it
 * is up it stays at least [MIN_SHOW_TIME] ms, so short loads don't flicker.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** When the spinner appeared; -1 while it is not shown. */
    @JvmField var startTime = -1L
    @JvmField var postedHide = false
    @JvmField var postedShow = false
    @JvmField var dismissed = false

    private val delayedHide = Runnable { ProgressViewAction(this, 0).invoke() }
    private val delayedShow = Runnable { ProgressViewAction(this, 1).invoke() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_progress, this, true)
        visibility = View.GONE
    }

    /**
     * Shows the view; when it blocks the UI ([blockUi]) it takes the screen's touches and its
     * spinner shows at once, else the spinner follows after the delay.
     */
    fun show(blockUi: Boolean = false) {
        dismissed = false
        removeCallbacks(delayedHide)
        postedHide = false
        isClickable = blockUi
        visibility = View.VISIBLE
        if (blockUi) {
            removeCallbacks(delayedShow)
            postedShow = false
            delayedShow.run()
        } else if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY)
            postedShow = true
        }
    }

    /**
     * Hides the view: at once when [immediately], when the spinner never appeared, or when it has
     * been up for [MIN_SHOW_TIME]; otherwise when that time is over.
     */
    fun hide(immediately: Boolean = false) {
        dismissed = true
        removeCallbacks(delayedShow)
        postedShow = false
        val shownFor = System.currentTimeMillis() - startTime
        if (immediately || startTime == -1L || shownFor >= MIN_SHOW_TIME) {
            removeCallbacks(delayedHide)
            postedHide = false
            startTime = -1L
            findViewById<View>(R.id.progress_content)?.visibility = View.GONE
            visibility = View.GONE
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shownFor)
            postedHide = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
        postedHide = false
        postedShow = false
    }

    companion object {
        @JvmField val initMarker = 0
        const val MIN_SHOW_TIME = 500L
        const val MIN_DELAY = 500L
    }
}
