/*
 * Merges a batch of remote notes into the local store one by one. A note is matched to a local one
 * by uuid. A strictly newer local edit keeps the local copy. Otherwise the note takes over the
 * local id and file fields, is marked as not needing upload, gets linked to its book by uuid, and
 * is saved. Its tags are then reconciled against the #words in its text: tags no longer mentioned
 * are detached and passed to deleteUnused, and tags from NoteTagFinder are attached.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import io.objectbox.query.QueryBuilder

class RemoteNoteMergeLambda(private val items: ArrayList<NoteEntity>, private val repository: NoteRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        for (item in items) {
            val localItem = repository.getByUuid(item.uuid)
            if (localItem != null) {
                // Equal timestamps do not skip: local 100 vs remote 100 lets the remote copy
                // overwrite.
                if (localItem.editTimestamp > item.editTimestamp) continue
                item.id = localItem.id
                item.filePath = localItem.filePath
                item.fileName = localItem.fileName
                if (localItem.fileUuid != item.fileUuid) {
                    // Only the path is cleared when the file uuid differs; the local fileName is
                    // still kept.
                    item.filePath = null
                }
            }
            item.needToUpload = false
            val bookEntity: BookEntity? = repository.boxStore
                .boxFor(BookEntity::class.java)
                .query()
                .equal(BookEntity_.uuid, item.bookUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .use { it.findFirst() }

            if (bookEntity != null) item.book.target = bookEntity
            repository.box.put(item)
            // Re-read after put so the stored note's id and its tags relation come from the box.
            val added = repository.box.get(item.id)
            val scope: MutableCollection<NoteTagEntity> = mutableListOf()
            for (tag in added.tags) scope.add(tag.copy())
            val previousTags = scope.toMutableList()

            // Tags still mentioned in the text are kept; the remaining ones get detached
            val finder = "(#\\w+)".toRegex()
            for (match in finder.findAll(added.text)) {
                val name = match.value.removePrefix("#")
                val tag = previousTags.firstOrNull { it.name == name }
                // A repeated #word finds nothing the second time, and remove(null) leaves the list
                // unchanged.
                previousTags.remove(tag)
            }
            previousTags.forEach { tag -> added.tags.remove(tag) }
            repository.box.put(added)
            repository.noteTagRepository.deleteUnused(previousTags)
            val withTags = repository.box.get(item.id)
            withTags.tags.addAll("(#\\w+)".toRegex().findAll(item.text).map { NoteTagFinder(repository, 1).invoke(it) as NoteTagEntity }.toList())
            repository.box.put(withTags)
        }
    }
}
