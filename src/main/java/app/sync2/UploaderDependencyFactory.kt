/*
 * Fetches one of two dependencies for the uploader worker from its Koin container on every invoke:
 * kind 0 gives ProjectInitializer, and any other kind gives BoxStore.
 */
package app.sync2

import com.qualeren.app.sync.EntitiesUploaderWorker
import io.objectbox.BoxStore
import app.project.ProjectInitializer

class UploaderDependencyFactory(private val worker: EntitiesUploaderWorker, private val kind: Int) :
    () -> Any {
        override fun invoke(): Any {
            return when (this.kind) {
                0 -> worker.getKoin().get<Any>(ProjectInitializer::class, null, null)
                else -> worker.getKoin().get<Any>(BoxStore::class, null, null)
            }
        }
    }
