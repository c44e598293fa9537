/*
 * Resolves one dependency from the factory's Koin container, picked by a fixed index, exposed as a
 * no-argument function.
 */
package app.book.scene

import app.sync3.SceneDao
import app.usecase.GetAllScenesUseCase
import app.usecase.GetGroupUseCase
import app.usecase.ClearSceneUseCase
import app.usecase.ObserveBookUseCase

class ServiceLookup(
    private val viewModel: ScenesStoreFactory,
    private val index: Int
) : Function0<Any> {
    /**
     * Each call queries Koin again; 0, 1, 2 and 3 map to the listed types, and any other index,
     * negatives included, yields GetAllScenesUseCase.
     */
    override operator fun invoke(): Any =
        when (index) {
            0 -> viewModel.getKoin().get<SceneDao>()
            3 -> viewModel.getKoin().get<ClearSceneUseCase>()
            1 -> viewModel.getKoin().get<ObserveBookUseCase>()
            2 -> viewModel.getKoin().get<GetGroupUseCase>()
            else -> viewModel.getKoin().get<GetAllScenesUseCase>()
        }
}
