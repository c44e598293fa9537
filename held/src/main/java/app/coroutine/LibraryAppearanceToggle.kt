/*
 * Switches the presenter's library appearance to its opposite and saves it through the presenter's
 * preferences use case, passing the new value on to the result callback.
 */
package app.coroutine

import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.enums.LibraryAppearanceType
import app.coroutines.PresenterSuspendLambda

class LibraryAppearanceToggle(val presenter: LibraryPresenter) {

    suspend operator fun invoke() {
        val appearance = LibraryAppearanceType.getOpposite(presenter.appearanceType)
        presenter.lazyPreferences.value
            .run(appearance).onResult(PresenterSuspendLambda(presenter, appearance, null, 7), null)
    }
}
