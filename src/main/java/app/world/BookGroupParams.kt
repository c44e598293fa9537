/*
 * Carries a book id and an optional group id; toString prints both.
 */
package app.world

data class BookGroupParams(
    val bookId: Long,
    val groupId: Long?,
) {
    override fun toString(): String = "Params(bookId=$bookId, groupId=$groupId)"
}
