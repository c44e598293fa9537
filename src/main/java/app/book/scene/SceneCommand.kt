package app.book.scene

/**
 * An intent the scenes screen sends to its store (ScenesStoreWrapper.dispatch).
 */
interface SceneCommand
