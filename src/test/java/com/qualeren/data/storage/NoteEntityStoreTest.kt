/*
 * Puts a book, then a note with a tag and a file attachment, into a temporary ObjectBox store. It
 * reads the note back and converts it to the domain Note. The checks cover the derived search
 * text, the type, the linked book's name, the tags and the attachment's kind. They also cover the
 * book's steps after they pass through the store.
 */
package com.qualeren.data.storage

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.toNote
import com.qualeren.data.storage.entity.toNoteEntity
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.BookStep
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoteEntityStoreTest {

    /**
     * The rule opens a fresh store in a temporary folder before the test and deletes its files
     * after. It skips the test where ObjectBox's native library can't load.
     */
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun noteRoundTripsThroughTheStoreWithItsBookTagsAndAttachment() {
        val boxStore = box.store
        val book = BookEntity(name = "Dune", steps = listOf(BookStep(BookStepType.IDEA, 1, 2)))
        // The book is put first, so book.id holds its assigned id before the note refers to it.
        boxStore.boxFor(BookEntity::class.java).put(book)

        val entity = Note(
            text = "Sandworms",
            type = MediaType.FILE,
            bookId = book.id,
            attachment = RemoteFile(type = MediaType.FILE, filePath = "/files/map.png", fileName = "map.png"),
        ).toNoteEntity()
        entity.tags.add(NoteTagEntity(name = "lore"))
        val noteBox = boxStore.boxFor(NoteEntity::class.java)
        noteBox.put(entity)

        val note = noteBox.get(entity.id).toNote()
        // searchText is never set here, yet it reads back as the lower-cased text: "Sandworms"
        // becomes "sandworms".
        assertEquals("sandworms", noteBox.get(entity.id).searchText)
        assertEquals(MediaType.FILE, note.type)
        assertEquals("Dune", note.bookName)
        assertEquals(listOf("lore"), note.tags.map { it.name })
        // The attachment's kind comes from its path, not from the note's type.
        assertEquals(MediaType.IMAGE, note.attachment!!.type)
        // Reading the book again checks that its steps survive the store's converter.
        assertEquals(listOf(BookStep(BookStepType.IDEA, 1, 2)), boxStore.boxFor(BookEntity::class.java).get(book.id).steps)
    }
}
