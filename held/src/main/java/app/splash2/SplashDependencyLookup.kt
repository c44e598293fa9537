package app.splash2

import com.qualeren.app.presentation.splash.SplashPresenter
import app.book.BookDataRemover
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import auth.GetAuthStateUseCase
import container.DefinitionRegistry
import di._init

class SplashDependencyLookup(
    private val presenter: SplashPresenter,
    private val kind: Int,
) : Function0<Any?> {

    /**
     * Kinds 0 to 2 map to fixed types. Every other kind resolves StartupConfigStore.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, GetAuthStateUseCase::class, null)
        }

        1 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, BookDataRemover::class, null)
        }

        2 -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, StartupConfigSource::class, null)

        else -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, StartupConfigStore::class, null)
    }
}
