package onboarding

import app.prefs.AppPreferences
import app.usecase2.UserNameUseCase
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import di.AdapterUpdater
import registry.DependencyRegistry

class OnboardingNameDependencyProvider(
    val type: Int,
    val presenter: OnboardingEnterNamePresenter
) : () -> Any {
    /**
     * Code 0 resolves UserNameUseCase, and any other code resolves AppPreferences, on every call.
     */
    override fun invoke(): Any = when (type) {
        0 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, UserNameUseCase::class, null)
        else -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).root.resolve(null, AppPreferences::class, null)
    }
}
