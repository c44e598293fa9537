package app.data

import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * Base of the ObjectBox repositories: the store and the box of the repository's entity class.
 */
abstract class DataRepository<T>(val boxStore: BoxStore, val entityClass: Class<T>) {
    val box: Box<T> = boxStore.boxFor(entityClass)
}
