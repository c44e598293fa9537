/*
 * Stores books in an ObjectBox box and serves the queries, edits and sync steps built on it. Books
 * sent to the server are read with getPagedNotUploaded and cleared with markEntitiesUploaded by
 * comparing edit timestamps, while updateFromRemote merges server copies. Nearly every call runs
 * through logExecutionTime, so nested calls such as getByUuid inside a loop each print their own
 * line. A hard delete by uuid first clears the book's characters, scenes, notes and world data in
 * the other repositories.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import app.data.DataRepository
import com.qualeren.domain.model.BookStep
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onCompletion
import app.world2.WorldRepository
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.GroupEntity_
import io.objectbox.BoxStore
import io.objectbox.query.Query

class BookRepository(
	boxStore: BoxStore,
	val characterRepository: CharacterRepository,
	private val sceneRepository: SceneDao,
	private val noteRepository: NoteRepository,
	private val worldRepository: WorldRepository
) : DataRepository<BookEntity>(boxStore, BookEntity::class.java) {

	/**
	 * Matches books whose groupUuid is the empty string with groupId 0, or whose groupUuid is set
	 * with a positive groupId; a row mixing the two, such as a set uuid with groupId 0, is left
	 * out. buffer(1) lets the subscription run one result ahead of a slow collector.
	 */
	fun observeBooks() = box.query(
		BookEntity_.groupUuid.equal("").and(BookEntity_.groupId.equal(0L))
			.or(BookEntity_.groupUuid.notNull().and(BookEntity_.groupId.greater(0L)))
	)
		.build()
		.let { query ->
			val changes = query.subscribe().toFlow()
			// The query is closed once the flow completes
			changes.onCompletion { query.close() }.buffer(1)
		}

	/**
	 * Sets the relation in memory only, from the first group whose uuid matches case-sensitively;
	 * add calls it before put so the link is stored with the book, and with no match the relation
	 * is left as it was.
	 */
	fun linkGroup(book: BookEntity) {
		boxStore.boxFor(GroupEntity::class.java)
			.query()
			.equal(
				GroupEntity_.uuid,
				book.groupUuid,
				QueryBuilder.StringOrder.CASE_SENSITIVE
			)
			.build()
			.use { query: Query<GroupEntity> ->
				query.findFirst()?.let { group ->
					book.group.setTarget(group)
				}
			}
	}

	suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<BookEntity> =
		logExecutionTime("getPagedNotUploaded(offset: $offset, limit: $limit)") {
			// Offset and limit apply within the query, so paging skips rows in the database rather
			// than in memory.
			box.query(BookEntity_.needToUpload.equal(true)).build().use { it.find(offset, limit) }
		}

	suspend fun updateFromRemote(items: List<BookEntity>) {
		logExecutionTime("updateFromRemote(items.size: ${items.size})") {
			// Remote wins unless the local copy is strictly newer; the local row keeps its deleted
			// flag and its cover file while the cover uuid is the same (BookSync).
			BookSync().updateNewerSafely(ArrayList(items), this)
		}
	}

	suspend fun hardDeleteByUuid(uuid: String) {
		logExecutionTime("hardDelete(uuid: $uuid)") {
			getByUuid(uuid)?.let {
				// The book's id is read before the book is removed and is used to clear its
				// characters, scenes, notes and world data; an unknown uuid deletes nothing.
				characterRepository.deleteAllByBookId(it.id)
				sceneRepository.deleteAllByBookId(it.id)
				noteRepository.deleteAllByBookId(it.id)
				worldRepository.deleteAllByBookId(it.id)
				box.remove(it.id)
			}
		}
	}

	suspend fun update(item: BookEntity?, silent: Boolean = false, updateLimits: Boolean = true) {
		logExecutionTime("update(item: ${item?.uuid}, silent: $silent, updateLimits: $updateLimits)") {
			// A null item is ignored. A silent update keeps the old editTimestamp, so it does not
			// make the local copy newer when compared with the server copy.
			item?.let {
				it.editTimestamp = if (!silent) System.currentTimeMillis() else it.editTimestamp
				box.put(it)
			}
		}
	}

	suspend fun updateBookSteps(bookId: Long, steps: List<BookStep>) {
		logExecutionTime("updateBookSteps(id: $bookId)") {
			// An unknown id changes nothing.
			box.get(bookId)?.let { book: BookEntity ->
				book.steps = steps
				box.put(book)
			}
		}
	}

	suspend fun recalculateOrders(groupId: Long) {
		logExecutionTime("recalculateOrdersInGroup(groupId: $groupId)") {
			// Renumbers the group in its current order, so orders 3, 7, 9 become 0, 1, 2; each
			// book is written separately.
			box.query(BookEntity_.groupId.equal(groupId)).order(BookEntity_.order).build().use { it.find() }
				.forEachIndexed { index, book ->
					book.order = index
					box.put(book)
				}
		}
	}

	/**
	 * The time and box.count() are printed only after the block returns; if the block throws,
	 * nothing is printed and the exception propagates.
	 */
	suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
		val start = System.currentTimeMillis()
		val result = block()
		println("Время выполнения операции(Book): $message: ${System.currentTimeMillis() - start}ms | ${box.count()}")
		return result
	}

	suspend fun add(item: BookEntity): BookEntity? = logExecutionTime("add(item: ${item.uuid})") {
		item.needToUpload = true
		linkGroup(item)
		// put returns the new id, and the book is read back through that id so the caller gets the
		// stored row.
		box.get(box.put(item))
	}

	suspend fun get(id: Long): BookEntity? = getById(id)

	suspend fun getByUID(uuid: String): BookEntity? = getByUuid(uuid)

	suspend fun getPaged(offset: Long, limit: Long): List<BookEntity> = getPagedNotUploaded(offset, limit)

	suspend fun hardDelete(id: Long) {
		logExecutionTime("hardDelete(id: $id)") { box.remove(id) }
	}

	/**
	 * A local book stops needing upload once the server's copy with its uuid is at least as new.
	 */
	suspend fun markEntitiesUploaded(items: List<BookEntity>) {
		logExecutionTime("markEntitiesUploaded(items.size: ${items.size})") {
			for (item in items) {
				val local = getByUuid(item.uuid)
				// Equal timestamps count as uploaded; a server item with no local match is
				// skipped.
				if (local != null && item.editTimestamp >= local.editTimestamp) {
					local.needToUpload = false
					box.put(local)
				}
			}
		}
	}

	suspend fun getById(id: Long) = logExecutionTime("get(id: $id)") { box.get(id) }
	/**
	 * A null uuid gives null; unlike linkGroup, this match ignores case.
	 */
	suspend fun getByUuid(uuid: String?) = logExecutionTime("get(uuid: $uuid)") { uuid?.let { box.query().equal(BookEntity_.uuid, it, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { query -> query.findFirst() } } }
	suspend fun getDeleted() = logExecutionTime("getDeleted") { box.query(BookEntity_.isDeleted.equal(true)).build().use { it.find() } }
	/**
	 * find takes offset first, the reverse of this method's parameters.
	 */
	suspend fun findBooks(limit: Long, offset: Long, query: String) = logExecutionTime("findBooks(limit: $limit, offset: $offset, query: $query)") { box.query(BookEntity_.name.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE).and(BookEntity_.isDeleted.equal(false))).build().use { it.find(offset, limit) } }
	/**
	 * includeDeleted returns every row, including those flagged deleted.
	 */
	suspend fun getAll(includeDeleted: Boolean = false) = logExecutionTime("getAll(includeDeleted: $includeDeleted)") { if (includeDeleted) box.all else box.query(BookEntity_.isDeleted.equal(false)).build().use { it.find() } }
	/**
	 * The deleted check applies to the whole OR chain, so a deleted book never matches, whichever
	 * summary holds the text.
	 */
	suspend fun findSummaries(limit: Long, offset: Long, query: String) = logExecutionTime("findSummaries(limit: $limit, offset: $offset, query: $query)") { box.query(BookEntity_.summary1.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE).or(BookEntity_.summary2.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE)).or(BookEntity_.summary3.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE)).or(BookEntity_.summary4.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE)).and(BookEntity_.isDeleted.equal(false))).build().use { it.find(offset, limit) } }
}
