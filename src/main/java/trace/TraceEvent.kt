package trace

/**
 * The steps whose duration is traced.
 */
enum class TraceEvent {
    BOOK_LOAD_BOOK
}
