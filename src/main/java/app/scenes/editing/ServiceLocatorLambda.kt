/*
 * Looks up one presenter dependency from the presenter's Koin container each time it is invoked.
 * The return type is Any?, so callers must cast.
 */
package app.scenes.editing

import app.usecase.ClearSceneUseCase
import app.usecase.GetAllScenesUseCase
import app.usecase.SaveSceneUseCase
import app.usecase.SceneSaveUseCase
import app.usecase.SceneUseCase
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter

// Resolves the presenter's dependencies from Koin; kind picks the type.
internal class ServiceLocatorLambda(
    private val presenter: EditScenePresenter,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Kinds 0 to 4 map to fixed types, and any other kind falls back to GetAllScenesUseCase.
     * Koin's get throws if the type has no definition.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> presenter.getKoin().get<SaveSceneUseCase>()
        1 -> presenter.getKoin().get<SceneSaveUseCase>()
        2 -> presenter.getKoin().get<ClearSceneUseCase>()
        3 -> presenter.getKoin().get<SettingsStore>()
        4 -> presenter.getKoin().get<SceneUseCase>()
        else -> presenter.getKoin().get<GetAllScenesUseCase>()
    }
}
