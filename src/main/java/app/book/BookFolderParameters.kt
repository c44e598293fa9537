/*
 * Pairs a folder Uri with a book id as one input value.
 */
package app.book

import android.net.Uri

data class BookFolderParameters(
  val folderUri: Uri,
  val bookId: Long,
) {
  override fun toString(): String = "Parameters(folderUri=$folderUri, bookId=$bookId)"
}
