/*
 * A BookEvent carrying a new, non-null book name.
 */
package app.book.scene

data class UpdateBookName(
    val bookName: String
) : BookEvent
