/*
 * Resolves one of five auth-related dependencies from the dependency registry attached to an
 * AuthPresenter, with the integer selector picking the type. Each invoke looks up the presenter's
 * container again and asks the registry root, so nothing is cached here.
 */
package auth2

import auth.FirebaseAuthUseCase
import app.prefs.AppPreferences
import app.service.AuthService
import app.usecase2.HistoryDataSource
import app.usecase2.SignOut
import com.qualeren.app.presentation.auth.AuthPresenter
import di.AdapterUpdater
import registry.DependencyRegistry

class AuthDependencyProvider(
    val formatString: Int,
    val presenter: AuthPresenter
) : () -> Any {

    /**
     * Selector 0 gives FirebaseAuthUseCase, 1 HistoryDataSource, 2 SignOut and 3 AppPreferences,
     * while any other value, such as 4 or -1, gives AuthService.
     */
    override fun invoke(): Any = when (formatString) {
        0 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, FirebaseAuthUseCase::class, null)
        1 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, HistoryDataSource::class, null)
        2 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, SignOut::class, null)
        3 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, AppPreferences::class, null)
        else -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, AuthService::class, null)
    }
}
