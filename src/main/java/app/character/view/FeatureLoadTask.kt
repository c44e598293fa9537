package app.character.view

import app.feature.ObserveAppearanceTypes
import app.feature.PersonalityTypeFlowUseCase
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.get

/**
 * The character screen's presenter tasks, by [kind]: 0 offers the appearance types the character
 * has no feature of yet, 1 the personality ones, 2 deletes the character, 4 starts adding a
 * picture (a subscriber's, after the storage permission), any other picks a new avatar (EditCharacterPresenter.pickAvatar).
 */
class CharacterFeatureLoadLambda(
    val presenter: EditCharacterPresenter,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val used = presenter.character.appearance.filter { !it.isDeleted }.map { it.type.uuid }
                val types = presenter.get<ObserveAppearanceTypes>().flowSource().first()
                presenter.viewState.showPictureList(types.filter { it.uuid !in used })
            }
            1 -> {
                val used = presenter.character.personality.filter { !it.isDeleted }.map { it.type.uuid }
                val types = presenter.get<PersonalityTypeFlowUseCase>().flowSource().first()
                presenter.viewState.showCharacters(types.filter { it.uuid !in used })
            }
            2 -> presenter.deleteCharacter()
            4 -> presenter.addPicture()
            else -> presenter.pickAvatar()
        }
    }
}
