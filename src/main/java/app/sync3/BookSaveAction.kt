/*
 * Inserts or updates a book in the ObjectBox store and returns the row read back from the box. It
 * first copies the group uuid from the book's group relation. It then branches on whether a book
 * with the same uuid already exists. In both branches the book is marked for upload and its group
 * is linked through the repository.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.GroupEntity

class BookSaveAction(
  private val inputBook: BookEntity,
  private val sourceRepository: BookRepository
) {
  suspend fun save(): BookEntity {
    val bookRepository = sourceRepository
    val bookBox = bookRepository.box
    // Attaching to the box lets the group relation be read before the book is stored.
    bookBox.attach(inputBook)
    val group = inputBook.group.target
    // With no group target, groupUuid keeps whatever value it already had.
    if (group != null) {
      val groupEntity = inputBook.group.target as GroupEntity?
      val groupUuid = groupEntity?.uuid ?: ""
      inputBook.groupUuid = groupUuid
    }
    val bookUuid = inputBook.uuid
    val existingBook = bookRepository.getByUuid(bookUuid)
    if (existingBook == null) {
      val groupId = inputBook.group.targetId
      // Any non-positive target id is treated as 0, and that is the group id queried for ungrouped
      // books.
      val parentGroupId = if (groupId > 0L) groupId else 0L
      val query = bookBox.query()
      val groupIdProp = BookEntity_.groupId
      query.equal(groupIdProp, parentGroupId)
      val orderProp = BookEntity_.order
      // Flag 1 sorts descending, so findFirst yields the highest order in that group. If the
      // highest order is 4, the new book gets 5; an empty group gives 0.
      query.order(orderProp, 1)
      val builtQuery = query.build()
      val lastBook = builtQuery.use { it.findFirst() } as BookEntity?
      val newOrder = if (lastBook != null) {
        lastBook.order + 1
      } else {
        0
      }
      inputBook.order = newOrder
      inputBook.needToUpload = true
      bookRepository.linkGroup(inputBook)
      val newId = bookBox.put(inputBook)
      // Reading back by the id returned from put gives the row as stored, not the input object.
      return bookBox.get(newId)
    } else {
      inputBook.needToUpload = true
      bookRepository.linkGroup(inputBook)
      bookRepository.update(inputBook, false, false)
      return bookBox.get(inputBook.id)
    }
  }
}
