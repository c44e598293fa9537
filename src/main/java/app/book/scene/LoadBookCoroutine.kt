/*
 * Suspend extensions on ScenesStoreFactory that read book data through its DAO or use cases, then
 * switch to the main dispatcher to hand each result to a ScenesExecutor callback. Exceptions are
 * caught and only their message is logged, so on failure the executor callback is not called.
 */
package app.book.scene

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun ScenesStoreFactory.loadLastSceneOrder(scene: ScenesExecutor) {
    try {
        val lastSceneOrder = sceneDao.getLastSceneOrder(bookId)
        withContext(Dispatchers.Main) {
            scene.onLastSceneOrderLoaded(lastSceneOrder)
        }
    } catch (e: Exception) {
        Timber.tag("action_qualeren").e(e.message)
    }
}


suspend fun ScenesStoreFactory.observeBook(scene: ScenesExecutor) {
    try {
        // Collection runs until the flow ends, so this call suspends for as long as the book is
        // observed.
        observeBookUseCase
            .produceFlow(bookId)
            .collect {
                // Collection is sequential, so the next emission waits until this main-thread
                // callback returns.
                withContext(Dispatchers.Main) {
                    scene.onBookLoaded(it)
                }
            }
    } catch (e: Exception) {
        Timber.tag("action_qualeren").e(e.message)
    }
}

suspend fun ScenesStoreFactory.loadAllScenes(scene: ScenesExecutor) {
    try {
        getAllScenesUseCase
            .fetchResult()
            .onResult({ scenes ->
                withContext(Dispatchers.Main) {
                    scene.onScenesLoaded(scenes)
                }
            }, null)
    } catch (e: Exception) {
        Timber.tag("action_qualeren").e(e.message)
    }
}
