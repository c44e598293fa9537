/*
 * Acts as a zero-argument provider that pulls one of the edit-personality presenter's dependencies
 * from the presenter's Koin container, picked by a fixed index. This lets one class serve as the
 * factory for each of those dependencies.
 */
package app.personality

import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter

import app.feature.DeletePersonalityFeatureType
import app.feature.DeletePersonalityType
import app.feature.FindPersonalityType
import app.feature.GetCharacter
import app.feature.InsertPersonalityType
import app.feature.LoadPersonalityType
import app.feature.ObservePersonalityType
import app.feature.PersonalityTypeFlowUseCase
import app.usecase2.SettingsStore

/**
 * Resolves one of the presenter's dependencies from Koin, chosen by [index].
 */
class DependencyLookup(
    private val presenter: EditPersonalityPresenter,
    private val index: Int,
) : () -> Any {
    /**
     * Indexes 0 to 7 map to the types below. Any other value, such as 8 or -1, falls through to
     * FindPersonalityType. Every call asks Koin again, since nothing here caches the result.
     */
    override fun invoke(): Any = when (index) {
        0 -> presenter.getKoin().get<GetCharacter>()
        1 -> presenter.getKoin().get<PersonalityTypeFlowUseCase>()
        2 -> presenter.getKoin().get<LoadPersonalityType>()
        3 -> presenter.getKoin().get<DeletePersonalityType>()
        4 -> presenter.getKoin().get<InsertPersonalityType>()
        5 -> presenter.getKoin().get<ObservePersonalityType>()
        6 -> presenter.getKoin().get<DeletePersonalityFeatureType>()
        7 -> presenter.getKoin().get<SettingsStore>()
        else -> presenter.getKoin().get<FindPersonalityType>()
    }
}
