/*
 * Value holder that SearchNotesUseCase takes as its query input.
 */
package note.usecase

data class NoteQueryParameters(
    val limit: Long,
    val offset: Long,
    val bookId: Long,
    val tagId: Long?
) {
    /**
     * Output is labelled Parameters, not NoteQueryParameters.
     */
    override fun toString(): String =
        "Parameters(limit=$limit, offset=$offset, bookId=$bookId, tagId=$tagId)"
}
