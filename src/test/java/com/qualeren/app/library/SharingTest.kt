package com.qualeren.app.library

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.qualeren.domain.model.enums.MediaType
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.ui.adapter.BookItem
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.share.SharingFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 19, from the start: text another app shares (ACTION_SEND) opens the sharing screen over the library; the picked book gets it as a note. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SharingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun sharedTextBecomesANoteOfThePickedBook() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A line for chapter two")
        val activity = startSignedIn(backend, "Draft", intent = shared)
        val sharing = activity.awaitScreen<SharingFragment>()
        assertTrue(idleUntil { sharing.itemAdapter.adapterItemCount == 1 })

        (sharing.itemAdapter.adapterItems.single() as BookItem).let { it.action(it.book) }
        assertTrue(idleUntil { box<NoteEntity>().count() == 1L })
        val note = box<NoteEntity>().all.single()
        assertEquals("A line for chapter two" to box<BookEntity>().all.single().id, note.text to note.book.targetId)
    }

    @Test
    fun sharedFileBecomesAFileNote() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val file = File(app.filesDir, "plan.txt").apply { writeText("Plan") }
        val shared = Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val activity = startSignedIn(backend, "Draft", intent = shared)
        // The storage grant (DialogResultCallback 14) hands the copied file on half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sharing = activity.awaitScreen<SharingFragment>()
        assertTrue(idleUntil { sharing.itemAdapter.adapterItemCount == 1 })

        (sharing.itemAdapter.adapterItems.single() as BookItem).let { it.action(it.book) }
        assertTrue(idleUntil { box<NoteEntity>().count() == 1L })
        val note = box<NoteEntity>().all.single()
        assertEquals(MediaType.FILE.id to "plan.txt", note.typeId to note.fileName)
    }
}
