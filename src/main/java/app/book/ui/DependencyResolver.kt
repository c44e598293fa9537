/*
 * Each variant casts the owner to a fixed type and fetches one dependency from Koin. Variants 0
 * and 1 go through the presenter's getKoin(). Variant 2 and any other value use the fragment's get
 * extension.
 */
package app.book.ui

import app.event.EventBus
import app.onboarding.SetOnboardingSkippedUseCase
import app.onboarding2.OnboardingBookStepFragment
import app.onboarding2.OnboardingSwipeFragment
import app.usecase.GetGroupUseCase
import app.usecase.GetSceneListUseCase
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import org.koin.android.ext.android.get

/**
 * Resolves a dependency from Koin for the owner picked by [variant].
 */
class DependencyResolver(
    private val variant: Int,
    private val owner: Any
) : () -> Any {

    override fun invoke(): Any {
        when (this.variant) {
            0 -> {
                // If the owner does not match the type for its variant, a ClassCastException is
                // thrown on invoke, not at construction.
                val baseBookPresenter = this.owner as BaseBookPresenter<*>
                return baseBookPresenter.getKoin().get<GetGroupUseCase>()
            }

            1 -> {
                val editSceneContainerPresenter2 = this.owner as EditSceneContainerPresenter
                return editSceneContainerPresenter2.getKoin().get<GetSceneListUseCase>()
            }

            2 -> {
                return (this.owner as OnboardingBookStepFragment).get<EventBus>()
            }

            else -> {
                // Every variant other than 0, 1 and 2 lands here, negative values included.
                return (this.owner as OnboardingSwipeFragment).get<SetOnboardingSkippedUseCase>()
            }
        }
    }
}
