/*
 * Robolectric tests that host ConfirmMediaFragment in a HostFlow inside a bare AppCompatActivity.
 * Each test gives the fragment a fresh temp picture file through its arguments, then presses its
 * confirm or back button. Before each test, a Koin context is started from screenTestModule(bus),
 * and a handler on that same bus collects NoteUpdateEvent actions into received. Koin is stopped
 * after each test so the next startKoin can run.
 */
package com.qualeren.app.characters

import com.qualeren.app.HostFlow
import com.qualeren.app.screenTestModule
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dispatch3.ViewAction
import app.event.EventBus
import app.event.EventHandler
import app.event.NoteUpdateEvent
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment
import com.qualeren.domain.model.enums.MediaType
import java.io.File
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The camera's result path: a picture from a file is confirmed or dropped on ConfirmMediaFragment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmMediaTest {

    private val bus = EventBus()
    /**
     * The confirm test expects exactly one action here, and the drop test expects none.
     */
    private val received = mutableListOf<ViewAction>()

    @Before
    fun setUp() {
        startKoin {
            modules(screenTestModule(bus))
        }
        bus.subscribe(NoteUpdateEvent::class, object : EventHandler {
            override fun handle(viewAction: ViewAction) { received += viewAction }
        })
    }

    /**
     * The .let {} turns stopKoin's result into Unit, so this expression-bodied method returns void
     * as JUnit requires.
     */
    @After
    fun tearDown() = stopKoin().let {}

    private fun open(picture: File): ConfirmMediaFragment {
        val fragment = ConfirmMediaFragment()
        fragment.arguments = Bundle().apply {
            putString("FILE_URI", picture.toURI().toString())
            putParcelable("MEDIA_TYPE", MediaType.IMAGE)
            // The confirm test reads 7 back as the event's id.
            putLong("REQUEST_ID", 7L)
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the instance before setup() runs onCreate, since AppCompat widgets
        // need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val flow = HostFlow()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
        // The outer commitNow has already attached the flow, so its child manager can add the
        // fragment at once.
        flow.childFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun confirmingPostsThePictureFile() {
        val picture = File.createTempFile("picture", ".jpg")
        val fragment = open(picture)
        fragment.binding.buttonConfirm.performClick()
        // Idling again runs any work the click posted before the event list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val event = received.single() as NoteUpdateEvent
        assertEquals(7L, event.id)
        // For a temp file such as /tmp/picture123.jpg, the title carries the whole path and the
        // text carries only picture123.jpg.
        assertEquals(picture.path, event.title)
        assertEquals(picture.name, event.text)
    }

    @Test
    fun droppingDeletesThePictureFile() {
        val picture = File.createTempFile("picture", ".jpg")
        open(picture).binding.buttonBack.performClick()
        assertFalse(picture.exists())
        assertEquals(0, received.size)
    }
}
