package com.qualeren.app.global.ui.view

import android.os.Looper
import android.view.View
import android.app.Activity
import org.robolectric.Robolectric
import com.qualeren.app.R
import java.time.Duration
import org.junit.Assert.assertEquals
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
    private val spinner get() = view.findViewById<View>(R.id.progress_content)!!

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun shortLoadNeverShowsTheSpinner() {
        view.show(false)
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
        assertEquals(View.VISIBLE, view.visibility)
        advance(ProgressView.MIN_SHOW_TIME)
        assertEquals(View.GONE, view.visibility)
    }
}
