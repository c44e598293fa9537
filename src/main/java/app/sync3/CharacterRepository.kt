/*
 * Stores and queries book characters in an ObjectBox box, wrapping most calls in logExecutionTime
 * so each one prints its duration and the box size. Local edits stamp an edit time and set
 * needToUpload. getPagedNotUploaded pages through those rows, and markEntitiesUploaded hands them
 * to StaleEntityClearer; updateFromRemote saves incoming rows with the flag cleared. Characters
 * with order 0 stay outside the numbered sequence that observeAllByBookId, moveCharacter and
 * resetOrder work on. A character is deleted either by removing its row from the box or through
 * the isDeleted flag that find, getDeleted and getAllWithDeleted filter on.
 */
package app.sync3

import android.content.Context
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import io.objectbox.BoxStore
import io.objectbox.kotlin.toFlow
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import app.data.DataRepository
import app.util.AppUtils
import kotlin.math.max
import kotlin.math.min

class CharacterRepository(boxStore: BoxStore,
    val appearanceFeatureRepository: AppearanceFeatureRepository,
    val personalityFeatureRepository: PersonalityFeatureRepository,
    val personalityFeatureTypeRepository: PersonalityFeatureTypeRepository,
    val relationFeatureRepository: RelationFeatureRepository,
    val characterPictureRepository: CharacterPictureRepository,
    val context: Context
) : DataRepository<CharacterEntity>(
    boxStore,
    CharacterEntity::class.java
) {

    /**
     * Логируем длительность выполнения операций
     */
    suspend fun <T> logExecutionTime(name: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = block()
        // The elapsed time is computed before box.count() runs, so the logged duration excludes
        // the count query. If the block throws, nothing is logged.
        println("Время выполнения операции(Character): $name: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }

    /**
     * Returns every character of the book in no set order, including deleted ones and those with
     * order 0.
     */
    suspend fun getAllByBookId(bookId: Long) =
        logExecutionTime("getAll(bookId:$bookId)") {
            box.query()
                .equal(CharacterEntity_.bookId, bookId)
                .build()
                .use { it.find() }
        }

    suspend fun find(limit: Long, offset: Long, query: String?) =
        logExecutionTime("find(limit:$limit, offset: $offset, query: $query)") {
            val builder = box.query(CharacterEntity_.isDeleted.equal(false))
            if (!query.isNullOrBlank()) {
                // A null or blank query applies no name filter. Deleted characters are left out;
                // characters with order 0 are paged as well, with offset and limit applied after ordering.
                builder.contains(CharacterEntity_.name, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            }
            builder.order(CharacterEntity_.order)
                .build()
                .use { it.find(offset, limit) }
        }

    /**
     * Removes the rows from the box instead of setting isDeleted, so nothing is flagged for
     * upload.
     */
    suspend fun deleteAllByBookId(bookId: Long) {
        logExecutionTime("deleteAllByBookId(bookId:$bookId)") {
            box.query().equal(CharacterEntity_.bookId, bookId).build().use { it.remove() }
        }
    }

    /**
     * The match is exact and case-sensitive, and deleted rows are found too; null comes back when
     * nothing matches, and the first hit wins if several rows share the uuid.
     */
    suspend fun getByUuid(uuid: String) =
        logExecutionTime("get(uuid:$uuid)") {
            box.query()
                .equal(CharacterEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .use { it.findFirst() }
        }

    /**
     * The same instance is stamped, flagged for upload, saved and returned; with id 0 the put
     * inserts it and assigns a new id.
     */
    suspend fun update(items: CharacterEntity) =
        logExecutionTime("update(items:CharacterEntity)") {
            items.editTimestamp = AppUtils.getNtpTimeMillis()
            items.needToUpload = true
            box.put(items)
            items
        }

    /**
     * Loads every character of every book into memory before filtering; passing true returns them
     * all.
     */
    suspend fun getAllWithDeleted(includeDeleted: Boolean) =
        logExecutionTime("getAll(includeDeleted:$includeDeleted)") {
            box.all.filter { includeDeleted || !it.isDeleted() }
        }

    suspend fun updateFromRemote(items: List<CharacterEntity>) {
        // The body is not one transaction, and each getByUuid call logs its own line, so a batch
        // of n items prints n + 1 timings.
        logExecutionTime("updateFromRemote(items:${items.size})") {
            // Each row replaces the stored one with its uuid (not a second copy; its avatar file
            // kept while the image uuid is the same, as PictureUpdater keeps a picture's), joins
            // the book its bookUuid names, and is not flagged for upload again.
            items.forEach { item ->
                getByUuid(item.uuid)?.let { item.id = it.id; item.imagePath = it.imagePath.takeIf { _ -> it.imageUuid == item.imageUuid } }
                // A bookUuid that matches no book leaves the target null, which clears the link.
                item.book.target = boxStore.boxFor(BookEntity::class.java).query()
                    .equal(BookEntity_.uuid, item.bookUuid ?: "", QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.findFirst() }
                item.needToUpload = false
            }
            // One put writes the whole list: matched rows overwrite by id, and rows whose id is
            // still 0 are inserted.
            box.put(items)
        }
    }

    /**
     * Removes the row even if it is not marked deleted; an unknown id does nothing.
     */
    suspend fun hardDeleteById(id: Long) {
        logExecutionTime("hardDelete(id:$id)") {
            hardDeleteInTransaction(id)
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            // The lookup and the removal run separately, the removal in its own transaction; if
            // nothing matches, nothing is removed.
            box.query()
                .equal(CharacterEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .use { it.findFirst() }
                ?.let { hardDeleteInTransaction(it.id) }
        }
    }

    suspend fun getDeleted() =
        logExecutionTime("getDeleted()") {
            box.all.filter { it.isDeleted() }
        }

    suspend fun get(id: Long): CharacterEntity? = getById(id)

    /** The character takes the next place in its book and a feature of each required personality type. */
    suspend fun add(item: CharacterEntity): CharacterEntity? =
        logExecutionTime("add(item:CharacterEntity)") {
            AddCharacterFeaturesJob(item, this).run()
        }

    /**
     * No sort order is set, and the filter is needToUpload itself, so rows cleared between calls
     * drop out and shift what later offsets return.
     */
    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<CharacterEntity> =
        logExecutionTime("getPagedNotUploaded(offset:$offset, limit:$limit)") {
            box.query().equal(CharacterEntity_.needToUpload, true).build().use { it.find(offset, limit) }
        }

    suspend fun markEntitiesUploaded(items: List<CharacterEntity>) {
        logExecutionTime("markEntitiesUploaded(items:${items.size})") {
            // The clearer gets its own ArrayList copy, not the caller's list.
            StaleEntityClearer.clearCharacters(ArrayList(items), this)
        }
    }

    suspend fun getById(id: Long) =
        logExecutionTime("get(id:$id)") {
            box.get(id)
        }

    fun observeAllByBookId(bookId: Long): Flow<List<CharacterEntity>> {
        val query = box.query()
            .equal(CharacterEntity_.bookId, bookId)
            .notEqual(CharacterEntity_.order, 0)
            .build()
        // The subscription emits the current result and again after each change, with deleted rows
        // included; sorting happens on every emission, and the query is closed once the flow
        // completes or its collector is cancelled.
        return query.subscribe().toFlow()
            .map { characters -> characters.sortedBy { it.order } }
            .onCompletion { query.close() }
    }

    fun hardDeleteInTransaction(id: Long) {
        var character: CharacterEntity? = null
        // Reading and removing in one transaction keeps another write from landing between them; a
        // missing id leaves the box unchanged.
        boxStore.runInTx {
            character = box.get(id)
            character?.let { box.remove(it) }
        }
    }

    /**
     * Runs without a transaction or a timing log, and reads only rows of the from character's book
     * whose order lies between the two values, with order 0 left out.
     */
    fun moveCharacter(from: CharacterEntity,
                      to: CharacterEntity) {

        val fromOrder = from.order
        val toOrder = to.order

        if (fromOrder == toOrder) return

        // Сдвигаем порядок персонажей между старой и новой позицией
        val groupsForReorder = box.query()
            .equal(CharacterEntity_.bookId, from.book.targetId)
            .between(CharacterEntity_.order, min(fromOrder, toOrder).toLong(), max(fromOrder, toOrder).toLong())
            .notEqual(CharacterEntity_.order, 0)
            .build()
            .use { it.find() }

        // When fromOrder is lower, rows above it up to toOrder drop by one; when it is higher,
        // rows from toOrder up to just below it rise by one. So 2 to 5 turns orders 3, 4, 5 into
        // 2, 3, 4, and 5 to 2 turns 2, 3, 4 into 3, 4, 5. Every fetched row is stamped and
        // flagged, including those left as they were.
        groupsForReorder.forEach {
            if (fromOrder < toOrder && it.order > fromOrder && it.order <= toOrder) {
                it.order = it.order - 1
            } else if (fromOrder > toOrder && it.order >= toOrder && it.order < fromOrder) {
                it.order = it.order + 1
            }
            it.editTimestamp = AppUtils.getNtpTimeMillis()
            it.needToUpload = true
        }

        to.order = toOrder
        to.editTimestamp = AppUtils.getNtpTimeMillis()
        to.needToUpload = true
        box.put(groupsForReorder + to)
    }

    /**
     * Renumbers the book's placed characters (order 0 stays unplaced) 1, 2, 3 ... in their stored
     * order, deleted ones left out; the rows whose order changes are stamped for upload.
     */
    fun resetOrder(bookId: Long) {
        // Deleted rows are dropped after the query and keep their old order, so the new numbering
        // closes any gaps they leave.
        val characters = box.query()
            .equal(CharacterEntity_.bookId, bookId)
            .notEqual(CharacterEntity_.order, 0)
            .order(CharacterEntity_.order)
            .build()
            .use { it.find() }
            .filterNot { it.isDeleted() }
        // Collected before renumbering, because afterwards every row would match its index; orders
        // 1, 3, 4 give two changed rows, which become 2 and 3.
        val changed = characters.filterIndexed { index, character -> character.order != index + 1 }
        characters.forEachIndexed { index, character -> character.order = index + 1 }
        changed.forEach {
            it.editTimestamp = AppUtils.getNtpTimeMillis()
            it.needToUpload = true
        }
        if (changed.isNotEmpty()) box.put(changed)
    }

    fun <T> runInTransaction(block: () -> T): T =
        boxStore.callInTx { block() }

}
