package app.book.scene

/**
 * A change the scenes store's executor hands to the reducer, which folds it into State.
 */
interface BookEvent
