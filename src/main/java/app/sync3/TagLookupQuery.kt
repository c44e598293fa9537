/*
 * Picks a lookup by the repository's runtime type: a scene tag by id, the note tags used in book
 * id with their note counts, or otherwise a group by id. A repository of any other type fails the
 * cast.
 */
package app.sync3

import com.qualeren.data.storage.entity.GroupEntity_
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.NoteTagEntity_
import com.qualeren.data.storage.entity.SceneTagEntity_
import app.notes.NoteTagCount
import app.data.DataRepository

class TagLookupQuery(
    private val repository: DataRepository<*>,
    val id: Long
) {
    suspend fun run(): Any? {
        return when (repository) {
            is SceneTagRepository -> repository.box.query()
                .equal(SceneTagEntity_.id, id)
                .build()
                .use { it.findFirst() }

            is NoteTagRepository -> {
                val builder = repository.box.query()
                builder.link(NoteTagEntity_.notes).equal(NoteEntity_.bookId, id)
                builder.build()
                    .use { it.find() }
                    .map { tag -> NoteTagCount(tag, tag.notes.count { it.book.targetId == id }) }
                    .sortedByDescending { it.count }
            }

            else -> (repository as GroupRepository).box.query()
                .equal(GroupEntity_.id, id)
                .build()
                .use { it.findFirst() }
        }
    }
}
