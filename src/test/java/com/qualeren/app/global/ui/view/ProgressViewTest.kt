/*
 * Drives ProgressView's timing with Robolectric's paused main looper. advance moves the clock
 * forward and runs every task that comes due. The spinner appears only after
 * ProgressView.MIN_DELAY and, once shown, outlasts a hide until ProgressView.MIN_SHOW_TIME has
 * passed. The tests also cover a view detached and re-attached between shows, and whether taps
 * reach the view below the progress.
 */
package com.qualeren.app.global.ui.view

import android.os.Looper
import android.view.View
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.robolectric.Robolectric
import com.qualeren.app.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgressViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = ProgressView(activity).also { activity.setContentView(it) }
    /**
     * Looked up on each read, from the view's own children.
     */
    private val spinner get() = view.findViewById<View>(R.id.progress_content)!!

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun shortLoadNeverShowsTheSpinner() {
        view.show(false)
        // Hidden 100 ms after show, the spinner never becomes visible and the whole view ends
        // GONE.
        advance(100)
        view.hide(false)
        advance(1000)
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun shownSpinnerStaysItsMinimumTime() {
        view.show(false)
        advance(ProgressView.MIN_DELAY)
        assertEquals(View.VISIBLE, spinner.visibility)
        view.hide(false)
        // A hide right after the spinner appeared keeps the view visible until the minimum show
        // time runs out.
        assertEquals(View.VISIBLE, view.visibility)
        advance(ProgressView.MIN_SHOW_TIME)
        assertEquals(View.GONE, view.visibility)
    }

    /** A view taken off the screen while its spinner waited, then put back, shows the spinner of its next show. */
    @Test
    fun aViewPutBackShowsTheSpinnerOfItsNextShow() {
        view.show(false)
        val screen = view.parent as FrameLayout
        // Detaching and re-attaching happens while the first show's spinner is still waiting.
        screen.removeView(view)
        screen.addView(view)
        view.show(false)
        advance(ProgressView.MIN_DELAY)
        assertEquals(View.VISIBLE, spinner.visibility)
    }

    /** A progress over a screen takes its taps only when the caller blocks the UI (show(blockUi = true)). */
    @Test
    fun onlyABlockingProgressTakesTheScreensTaps() {
        var tapped = false
        val screen = FrameLayout(activity)
        val under = View(activity).apply { setOnClickListener { tapped = true } }
        (view.parent as FrameLayout).removeView(view)
        screen.addView(under)
        screen.addView(view)
        activity.setContentView(screen)
        // Runs pending main-looper work before any tap is sent.
        advance(0)
        fun tap() {
            advance(0)
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Down and up at (10, 10) go to the screen, which offers them to the later-added
                // progress first and to the clickable view below only if it does not take them.
                screen.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, 10f, 0))
            }
            advance(0)
        }
        view.show(false)
        // A non-blocking show lets the tap through to the view below.
        tap()
        assertTrue(tapped)
        tapped = false
        view.show(blockUi = true)
        tap()
        // With blockUi the progress takes the tap, so the click listener does not run.
        assertFalse(tapped)
    }
}
