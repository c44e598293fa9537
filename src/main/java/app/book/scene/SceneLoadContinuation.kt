/*
 * Fetches a page of scenes from the book's store, maps each entity to a light scene model and
 * passes a copy of the list to LoadScenesContinuation on the main dispatcher with the same
 * variant. The variant sets the page window and how a failure is logged; any exception is caught
 * and not rethrown.
 */
package app.book.scene

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scenemapping.toSceneLight
import timber.log.Timber

class SceneLoadContinuation(
    private val book: ScenesStoreFactory,
    private val pageSource: () -> State,
    private val sink: ScenesExecutor,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val store = ScenesStoreFactory.storeOf(book)
            val bookId = book.cacheTimeMs
            // pageSource() is read fresh on each call. With 30 scenes held, variant 2 passes
            // offset 30 and limit 25, variant 1 passes offset 0 and limit 31, and other variants
            // pass offset 0 and limit 25.
            val offset = when {
                variant == 2 -> pageSource().scenes.size
                else -> 0
            }.toLong()
            val limit = when {
                variant == 1 -> pageSource().scenes.size + 1
                else -> 25
            }.toLong()
            // The sheet's "No label" row (-1) filters the untagged scenes, whose tag id is 0.
            val sceneTagId = pageSource().sceneTagIdFilter?.let { if (it == -1L) 0L else it }
            val storeEntities = store.getAllScenes(bookId, offset, limit, sceneTagId)

            val scenes = storeEntities.map { it.toSceneLight() }
            withContext(Dispatchers.Main) { LoadScenesContinuation(sink, ArrayList(scenes), null, variant).invoke(this, null) }
        } catch (e: Exception) {
            // Every variant logs a failure.
            when {
                // Variants 2 and up log only the message, while lower variants log the whole
                // exception with its stack trace.
                variant >= 2 -> {
                    Timber.tag("action_qualeren").e(e.message)
                }
                else -> Timber.tag("action_qualeren").e(e)
            }
        }
    }
}
