package app.book.scene

/**
 * A startup action of the scenes store: the wrapper sends each one to the executor once.
 */
interface ScenesEffect
