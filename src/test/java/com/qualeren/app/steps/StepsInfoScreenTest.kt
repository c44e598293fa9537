package com.qualeren.app.steps

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.qualeren.app.R
import com.qualeren.app.screenTestModule
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StepsInfoScreenTest {

    @Before
    fun setUp() {
        startKoin { modules(screenTestModule()) }
    }

    @After
    fun tearDown() = stopKoin().let {}

    // Job 15: a step's info opens on that step's page (page 0 tells of the method as a whole),
    // with the step's name in the toolbar; paging back to the start names the method again.
    @Test
    fun stepInfoOpensOnItsStep() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val screen = StepsInfoFragment().apply { arguments = bundleOf("STEP" to BookStepType.SHORT_DESCRIPTION) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BookStepType.values().size + 1, screen.adapter.itemCount)
        assertEquals(2, screen.binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.steps_short_desc), screen.binding.toolbar.headerView.text.toString())

        screen.binding.viewPager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.steps_method_desc), screen.binding.toolbar.headerView.text.toString())
    }
}
