package app.coroutines

import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter

import app.usecase.SceneTagUseCase
import app.usecase.DeleteSceneUseCase
import app.usecase.SaveSceneTagUseCase

/**
 * Resolves one of the scene tag presenter's use cases from Koin; [kind] selects which one.
 */
class PresenterDependencyGetter(
    val presenter: EditSceneTagPresenter,
    val kind: Int,
) : () -> Any {

    /**
     * Kind 0 gives the tag save use case, 1 the tag use case, and any other value the scene delete
     * use case; each call is a new Koin lookup.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> presenter.getKoin().get<SaveSceneTagUseCase>()
            1 -> presenter.getKoin().get<SceneTagUseCase>()
            else -> presenter.getKoin().get<DeleteSceneUseCase>()
        }
    }
}
