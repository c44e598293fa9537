package app.personality

import android.content.Context
import app.feature.PersonalityTypeResult
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.UserSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * Loads the presenter's character and the user's settings, handing them to the handlers
 * [PersonalityErrorHandler] keeps for them (the settings decide the vibration).
 */
suspend fun removePersonality(presenter: EditPersonalityPresenter) {
    val handler = PersonalityErrorHandler(presenter)
    presenter.getCharacter.value.fetchResultWith(presenter.characterId)
        .onResult({ handler.onCharacterLoaded(it as BookCharacter?) }, handler::onError)
    presenter.settingsStore.value.fetchResult()
        .onResult({ handler.onSettingsLoaded(it as UserSettings) }, handler::onError)
}

/**
 * Renames [type] to [name] through [FeatureNameChecker], with the type (other than [type]) that
 * already holds the name, if any.
 */
suspend fun renamePersonalityFeatureType(
    presenter: EditPersonalityPresenter,
    name: String,
    type: PersonalityFeatureType,
    context: Context,
) {
    @Suppress("UNCHECKED_CAST")
    val types = presenter.personalityTypeFlow.value.flowSource().first() as List<PersonalityFeatureType>
    val existing = types.firstOrNull { it.id != type.id && it.getLocalizedName(context) == name }
    FeatureNameChecker(Ref.BooleanRef(), type, presenter, name, context)(PersonalityTypeResult(existing))
}
