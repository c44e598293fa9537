/*
 * Checks under Robolectric that the cover, colour and search screens' binding inflaters build
 * their layouts with the views those screens need. Before each test, Koin starts with
 * screenTestModule wired to this test's EventBus, and a handler subscribed for TypedNameEvent adds
 * each action the bus hands it to received. tearDown stops Koin so the next test can start it
 * again.
 */
package com.qualeren.app.library

import com.qualeren.app.HostFlow
import com.qualeren.app.screenTestModule
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.dispatch3.ViewAction
import app.event.EventBus
import app.event.EventHandler
import app.event.TypedNameEvent
import app.ui.editbookcolor.EditBookColorData
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.bookcover.BookCoverBindingInflater
import app.listeners.SearchBindingInflater
import app.ui.editbookcolor.EditBookColorBindingInflater
import com.qualeren.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoverAndColourScreensTest {

    private val bus = EventBus()
    private val received = mutableListOf<ViewAction>()

    @Before
    fun setUp() {
        // A second startKoin while one is running throws, so this relies on tearDown having
        // stopped the previous one.
        startKoin {
            modules(screenTestModule(bus))
        }
        bus.subscribe(TypedNameEvent::class, object : EventHandler {
            override fun handle(viewAction: ViewAction) { received += viewAction }
        })
    }

    /**
     * The trailing .let {} makes this expression-bodied method return Unit whatever stopKoin
     * returns, keeping it a void method JUnit will run.
     */
    @After
    fun tearDown() = stopKoin().let {}

    // Jobs 7 and 16: the cover, colour and search screens' inflaters find every view they require
    // in their layouts (a missing one throws), the cropper and the colour picker among them.
    @Test
    fun coverAndColourScreensInflateWithTheirViews() {
        // Themed with AppTheme so that views whose layouts use the theme's attributes can inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        // A null parent with false builds the layout unattached.
        val cover = BookCoverBindingInflater(inflater, null, false)
        assertNotNull(cover.cropImageView)
        // The layout's root view is the container itself.
        assertSame(cover.root, cover.container)

        val colour = EditBookColorBindingInflater(inflater, null, false)
        assertNotNull(colour.colorPicker)
        assertNotNull(colour.toolbar.headerView)

        val search = SearchBindingInflater.INSTANCE.invoke(inflater, null, false)
        assertSame(search.root, search.container)
    }
}
