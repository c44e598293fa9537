/*
 * Lazily supplies one dependency for the library flow presenter. Each call looks up the
 * presenter's container, casts its registry to a Koin context and resolves a type from the root
 * scope: kind 0 gives the interactor, 1 the book repository, 2 the library repository and any
 * other kind the router.
 */
package app.coroutine

import com.qualeren.app.presentation.library.LibraryFlowPresenter

import context.KoinContext
import di.ComponentRegistry
import interactor.LibraryInteractor

import kotlin.jvm.internal.Lambda

import navigation.Router
import repository.BookRepository
import repository.LibraryRepository

/** Resolves one of the library presenter's dependencies from the root scope, chosen by [kind]. */
class ServiceProvider(
    @JvmField val presenter: LibraryFlowPresenter,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Nothing is kept between calls, so every invocation repeats both the container lookup and the
     * resolution.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (ComponentRegistry.containerOf(presenter).registry as KoinContext).rootScope
            .resolve(null, LibraryInteractor::class, null)
        1 -> (ComponentRegistry.containerOf(presenter).registry as KoinContext).rootScope
            .resolve(null, BookRepository::class, null)
        2 -> (ComponentRegistry.containerOf(presenter).registry as KoinContext).rootScope
            .resolve(null, LibraryRepository::class, null)
        else -> (ComponentRegistry.containerOf(presenter).registry as KoinContext).rootScope
            .resolve(null, Router::class, null)
    }
}
