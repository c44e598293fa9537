package com.qualeren.app.library

import com.qualeren.app.HostFlow
import com.qualeren.app.screenTestModule
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.dispatch3.ViewAction
import app.event.EventBus
import app.event.EventHandler2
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
        startKoin {
            modules(screenTestModule(bus))
        }
        bus.subscribe(TypedNameEvent::class, object : EventHandler2 {
            override fun handle(viewAction: ViewAction) { received += viewAction }
        })
    }

    @After
    fun tearDown() = stopKoin().let {}

    // Job 7: the colour screen opens on the book's colour, ignores a half-typed one, and saving
    // posts the last valid colour with its kind (cover or text).
    @Test
    fun colourScreenPostsTheLastValidColour() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val flow = HostFlow()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
        val fragment = EditBookColorFragment.newInstance(EditBookColorData.TEXT, "3366cc")
        flow.childFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        with(fragment.binding) {
            assertEquals("3366cc", editTextColorRGB.text.toString())
            assertEquals(activity.getString(R.string.item_text_color), toolbar.headerView.text)
            editTextColorRGB.setText("11223")
            assertEquals("3366cc", fragment.presenter.bookId)
            editTextColorRGB.setText("112233")
            buttonSave.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val event = received.single() as TypedNameEvent
        assertEquals("112233", event.name)
        assertEquals(EditBookColorData.TEXT, event.type)
    }

    // Jobs 7 and 16: the cover, colour and search screens' inflaters find every view they require
    // in their layouts (a missing one throws), the cropper and the colour picker among them.
    @Test
    fun coverAndColourScreensInflateWithTheirViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        val cover = BookCoverBindingInflater(inflater, null, false)
        assertNotNull(cover.cropImageView)
        assertSame(cover.root, cover.container)

        val colour = EditBookColorBindingInflater(inflater, null, false)
        assertNotNull(colour.colorPicker)
        assertNotNull(colour.toolbar.headerView)

        val search = SearchBindingInflater.INSTANCE.invoke(inflater, null, false)
        assertSame(search.root, search.container)
    }
}
