/*
 * Maps an integer kind to one dependency type and fetches that type from the presenter's Koin
 * instance on every invoke call. As a Function0<Any>, an instance can serve wherever a no-argument
 * factory is expected, with the kind fixed when it is built. Kinds 0 through 24 each select one
 * type. Any other value, including negatives, falls through to DeletePersonality. The result comes
 * back as Any, so callers must cast it to the type that matches the kind they passed.
 */
package app.character.view

import app.coroutine.continuation.EditCharacterService
import app.coroutine2.GetPictureAppearance
import app.coroutine2.SetPictureAppearance
import app.feature.AppearanceSaveUseCase
import app.feature.AppearanceUpdateUseCase
import app.feature.CharacterBookUseCase
import app.feature.CharacterRelationsUseCase
import app.feature.DeleteAppearanceFeature
import app.feature.DeleteCharacterAndBook
import app.feature.DeletePersonality
import app.feature.GetCharacter
import app.feature.GroupSharedFilter
import app.feature.HasBookGroup
import app.feature.ImportBookCharacter
import app.feature.LinkCharacterToBook
import app.feature.ObserveAppearanceTypes
import app.feature.ObserveCharacter
import app.feature.PersonalityTypeFlowUseCase
import app.feature.SavePersonalityFeature
import app.feature.UpdatePersonalityFeature
import app.usecase.GetAllGroupsUseCase
import app.usecase.LibraryUseCase
import app.usecase.ObserveBookUseCase
import app.usecase2.IsAdExpired
import app.usecase2.SaveAdTimestamp
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter

/** Resolves the presenter dependency selected by [kind] from the Koin root scope. */
class ServiceResolver(
    private val presenter: EditCharacterPresenter,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Nothing is cached here; whether repeated calls return the same object depends on how Koin
     * registers that type.
     */
    override fun invoke(): Any = when (kind) {
        // The numbers are purely positional, so renumbering a branch changes what every resolver
        // built with that kind returns.
        0 -> presenter.getKoin().get<SettingsStore>()
        1 -> presenter.getKoin().get<GetAllGroupsUseCase>()
        2 -> presenter.getKoin().get<ImportBookCharacter>()
        3 -> presenter.getKoin().get<ObserveBookUseCase>()
        4 -> presenter.getKoin().get<SavePersonalityFeature>()
        5 -> presenter.getKoin().get<AppearanceUpdateUseCase>()
        6 -> presenter.getKoin().get<ObserveAppearanceTypes>()
        7 -> presenter.getKoin().get<PersonalityTypeFlowUseCase>()
        8 -> presenter.getKoin().get<EditCharacterService>()
        9 -> presenter.getKoin().get<IsAdExpired>()
        10 -> presenter.getKoin().get<ObserveCharacter>()
        11 -> presenter.getKoin().get<SaveAdTimestamp>()
        12 -> presenter.getKoin().get<GetPictureAppearance>()
        13 -> presenter.getKoin().get<SetPictureAppearance>()
        14 -> presenter.getKoin().get<LibraryUseCase>()
        15 -> presenter.getKoin().get<HasBookGroup>()
        16 -> presenter.getKoin().get<GroupSharedFilter>()
        17 -> presenter.getKoin().get<CharacterRelationsUseCase>()
        18 -> presenter.getKoin().get<GetCharacter>()
        19 -> presenter.getKoin().get<CharacterBookUseCase>()
        20 -> presenter.getKoin().get<LinkCharacterToBook>()
        21 -> presenter.getKoin().get<DeleteCharacterAndBook>()
        22 -> presenter.getKoin().get<AppearanceSaveUseCase>()
        23 -> presenter.getKoin().get<DeleteAppearanceFeature>()
        // This is the last explicit kind. For example, kind 25 or -1 reaches the else branch and
        // gets DeletePersonality.
        24 -> presenter.getKoin().get<UpdatePersonalityFeature>()
        else -> presenter.getKoin().get<DeletePersonality>()
    }
}
