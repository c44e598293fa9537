package app.search2

/**
 * Carries limit, offset and query text, printed by toString as Parameters.
 */
data class SearchParamsFirst(val limit: Long, val offset: Long, val query: String) {
    override fun toString(): String = "Parameters(limit=$limit, offset=$offset, query=$query)"
}
