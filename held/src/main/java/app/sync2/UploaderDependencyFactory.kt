package app.sync2

import com.qualeren.app.sync.EntitiesUploaderWorker
import inject.ComponentScopes
import io.objectbox.BoxStore
import app.project.ProjectInitializer
import registry.DependencyRegistry

class UploaderDependencyFactory(private val worker: EntitiesUploaderWorker, private val kind: Int) :
    () -> Any {
        override fun invoke(): Any {
            // kind 0 resolves ProjectInitializer from the worker's root scope; every other kind
            // value resolves the BoxStore instead.
            return when (this.kind) {
                0 -> (ComponentScopes.of(worker).registry as DependencyRegistry).rootScope.resolve(null, ProjectInitializer::class, null)
                else -> (ComponentScopes.of(worker).registry as DependencyRegistry).rootScope.resolve(null, BoxStore::class, null)
            }
        }
    }
