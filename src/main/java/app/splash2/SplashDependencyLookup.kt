/*
 * Resolves one splash dependency from Koin, chosen by the kind fixed at construction: 0 auth
 * state, 1 book data remover, 2 startup config source, and any other value the startup config
 * store.
 */
package app.splash2

import com.qualeren.app.presentation.splash.SplashPresenter
import app.book.BookDataRemover
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import auth.GetAuthStateUseCase

class SplashDependencyLookup(
    private val presenter: SplashPresenter,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            presenter.getKoin().get<Any>(GetAuthStateUseCase::class)
        }

        1 -> {
            presenter.getKoin().get<Any>(BookDataRemover::class)
        }

        2 -> presenter.getKoin().get<Any>(StartupConfigSource::class)

        else -> presenter.getKoin().get<Any>(StartupConfigStore::class)
    }
}
