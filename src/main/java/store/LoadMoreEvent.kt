package store

/**
 * The scenes list reached its last row: the next page is wanted.
 */
object LoadMoreEvent
