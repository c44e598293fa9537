/*
 * Note operations on the repository's box: one reloads a note, marks it modified and saves it; the
 * other removes a note with its image file, then prunes tags left unused.
 */
package app.sync3

import com.qualeren.data.storage.entity.NoteEntity_
import files.ImageFiles

suspend fun noteMarkModifiedOp(repository: NoteRepository, noteId: Long) {
    val note = repository.logExecutionTime("get(id: $noteId)") {
        noteByIdQuery(repository, noteId)
    }
    note?.markModified()
    if (note != null) {
        repository.box.put(note)
    }
}

suspend fun noteDeleteOp(repository: NoteRepository, noteId: Long) {
    val note = repository.box.query().apply {
        equal(NoteEntity_.id, noteId)
    }.build().use { it.findFirst() }
    if (note != null) {
        ImageFiles.delete(repository.context, note.imageUrl, true)
        // Tags are copied out before removal so they can still be checked afterwards.
        val tags = note.tags.toList()
        repository.box.remove(noteId)
        repository.noteTagRepository.deleteUnused(tags)
    }
}
