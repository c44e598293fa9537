package com.qualeren.app.presentation.share

import app.sync.NoteSync
import app.usecase.GetAllGroupsUseCase
import app.usecase.LibraryUseCase
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.IncomingSharingData
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.enums.MediaType

/**
 * What the sharing screen does with what another app shared: lists the library to pick a book,
 * and puts the shared text and files into the picked book as its notes.
 */
class SharingManager(
    private val getAllGroups: GetAllGroupsUseCase,
    private val getBooks: LibraryUseCase,
    private val noteSync: NoteSync
) {
    /** The library's groups by id, in the library's order. */
    suspend fun collectObjectsIntoMap(): Map<Any, Any> {
        val result = getAllGroups.fetchResult()
        result.error?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return (result.data as List<BookGroup>? ?: emptyList()).sortedBy { it.order }.associateBy { it.id }
    }

    /** The library's books. */
    suspend fun books(): List<Book> {
        val result = getBooks.fetchResult()
        result.error?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Book>? ?: emptyList()
    }

    /**
     * The shared text becomes a text note of [book], each shared file a note with the file
     * attached. Gives the type of the last note made (TEXT when nothing was shared).
     */
    suspend fun shareBook(book: Book, data: IncomingSharingData): MediaType {
        var type = MediaType.TEXT
        data.text?.takeIf { it.isNotBlank() }?.let {
            noteSync.addNote(Note(type = MediaType.TEXT, text = it, bookId = book.id))
        }
        data.files.forEach {
            noteSync.addNote(Note(type = it.type, attachment = it, bookId = book.id))
            type = it.type
        }
        return type
    }
}
