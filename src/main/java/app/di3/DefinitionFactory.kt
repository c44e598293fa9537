/*
 * Builds one object per call for the Koin container, choosing which class to construct from an
 * integer selector fixed when the factory is created. The class has the two-argument function
 * shape Koin uses for definitions: it receives the scope and the call parameters. invoke switches
 * on the selector, looks up each constructor argument from the scope with get, and returns the new
 * object typed only as Any. Selectors 0 to 28 map to named cases, and every other value builds a
 * SectionCreator. invoke does not check that the object it returns fits the type the container
 * asked for, so each selector must match what the registering code expects.
 */
package app.di3

import app.coroutine.continuation.SubscriptionRenewer
import app.coroutine2.AddCharacterPicture
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.GetAllPictures
import app.coroutine2.GetPictureAppearance
import app.coroutine2.SetPictureAppearance
import app.coroutine2.UpdateCharacterPicture
import app.feature.CharacterRelationsUseCase
import app.gateway.BookGateway
import app.gateway.BookGroupGateway
import app.gateway.CharacterPictureGateway
import app.gateway.SessionStore
import app.gateway.SettingsStore
import app.gateway.UserGateway
import app.project.ProjectInitializer
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.AuthManager
import app.sync.CharacterSyncManager
import app.sync.NoteSync
import app.sync.PersonalityFeatureSync
import app.sync.PersonalityFeatureTypeSync
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.SceneSyncManager
import app.sync.SubscriptionManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookGroupUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.SaveSchemeUseCase
import app.usecase2.SignOut
import app.world.FeatureBatchSaver
import app.world.FeatureCounter
import app.world.FeatureCreator
import app.world.FeatureFetcher
import app.world.FeatureListLoader
import app.world.FeatureLoader
import app.world.FeaturePositionUpdater
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.SectionCreator
import app.world.SectionSaver
import app.world.WorldByParamsLoader
import org.koin.core.scope.Scope
import note.usecase.LoadNotesByBookUseCase
import note.usecase.UpdateNoteUseCase
import org.koin.core.parameter.ParametersHolder

/** Creates the single instance chosen by [selector], resolving its dependencies from the scope. */
class DefinitionFactory(val selector: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call runs a constructor, so invoke never hands back an object it built earlier; any
     * reuse depends on how the container registers this function. The container passes in the
     * parameters holder, but no branch reads it, so nothing supplied at lookup time reaches the
     * constructed objects.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The when always returns a value through its else branch, so a selector outside the
        // explicit cases, such as 42 or -1, does not throw and yields a SectionCreator. A new case
        // needs an unused number placed above the else branch, and every place that creates this
        // factory with that number must agree on what it means.
        return when (selector) {
            // Koin's get throws when the scope has no definition for the requested class, so a
            // missing NoteSync registration surfaces as an exception from this call rather than as
            // a null argument.
            0 -> UpdateNoteUseCase(scope.get<NoteSync>(NoteSync::class) as NoteSync)
            1 -> BookGroupUseCase(scope.get<BookGroupGateway>(BookGroupGateway::class) as BookGroupGateway)
            2 -> SignOut(scope.get<AuthManager>(AuthManager::class) as AuthManager)
            3 -> SaveSchemeUseCase(scope.get<BookGateway>(BookGateway::class) as BookGateway)
            // Arguments are evaluated left to right, so CharacterSyncManager is resolved first and
            // BookGateway last; if one lookup throws, the later lookups never run and no use case
            // is built.
            4 -> CharacterRelationsUseCase(
                scope.get<CharacterSyncManager>(CharacterSyncManager::class) as CharacterSyncManager,
                scope.get<RelationFeatureSync>(RelationFeatureSync::class) as RelationFeatureSync,
                scope.get<BookGateway>(BookGateway::class) as BookGateway
            )
            5 -> LoadNotesByBookUseCase(scope.get<NoteSync>(NoteSync::class) as NoteSync)
            6 -> BookHasContentUseCase(
                scope.get<BookGateway>(BookGateway::class) as BookGateway,
                scope.get<CharacterSyncManager>(CharacterSyncManager::class) as CharacterSyncManager,
                scope.get<SceneSyncManager>(SceneSyncManager::class) as SceneSyncManager,
                scope.get<NoteSync>(NoteSync::class) as NoteSync
            )
            // This is the widest case: seventeen dependencies resolved in the listed order,
            // covering books, groups, characters, each feature type and its sync, pictures,
            // scenes, notes, both stores, world sections and users. Every argument has a distinct
            // type, so their order here must match ProjectInitializer's parameter list.
            7 -> ProjectInitializer(
                scope.get<BookGateway>(BookGateway::class) as BookGateway,
                scope.get<BookGroupGateway>(BookGroupGateway::class) as BookGroupGateway,
                scope.get<CharacterSyncManager>(CharacterSyncManager::class) as CharacterSyncManager,
                scope.get<AppearanceFeatureTypeSync>(AppearanceFeatureTypeSync::class) as AppearanceFeatureTypeSync,
                scope.get<AppearanceFeatureSync>(AppearanceFeatureSync::class) as AppearanceFeatureSync,
                scope.get<PersonalityFeatureTypeSync>(PersonalityFeatureTypeSync::class) as PersonalityFeatureTypeSync,
                scope.get<PersonalityFeatureSync>(PersonalityFeatureSync::class) as PersonalityFeatureSync,
                scope.get<RelationFeatureTypeSync>(RelationFeatureTypeSync::class) as RelationFeatureTypeSync,
                scope.get<RelationFeatureSync>(RelationFeatureSync::class) as RelationFeatureSync,
                scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway,
                scope.get<SceneSyncManager>(SceneSyncManager::class) as SceneSyncManager,
                scope.get<NoteSync>(NoteSync::class) as NoteSync,
                scope.get<SettingsStore>(SettingsStore::class) as SettingsStore,
                scope.get<SessionStore>(SessionStore::class) as SessionStore,
                scope.get<WorldFeatureSectionSync>(WorldFeatureSectionSync::class) as WorldFeatureSectionSync,
                scope.get<WorldFeatureSectionElementSyncer>(WorldFeatureSectionElementSyncer::class) as WorldFeatureSectionElementSyncer,
                scope.get<UserGateway>(UserGateway::class) as UserGateway
            )
            // Selectors 8 and 10 to 14 all build picture use cases around CharacterPictureGateway,
            // and each case makes its own get call for it.
            8 -> AddCharacterPicture(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            9 -> DeleteBookUseCase(
                scope.get<BookGateway>(BookGateway::class) as BookGateway,
                scope.get<BookGateway>(BookGateway::class) as BookGateway,
                scope.get<CharacterSyncManager>(CharacterSyncManager::class) as CharacterSyncManager
            )
            10 -> GetAllPictures(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            11 -> GetPictureAppearance(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            12 -> SetPictureAppearance(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            13 -> UpdateCharacterPicture(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            14 -> DeleteCharacterPicture(scope.get<CharacterPictureGateway>(CharacterPictureGateway::class) as CharacterPictureGateway)
            // Most cases from 15 to 26 take only a SessionStore: nine of the twelve. Among the
            // others, 20 takes a SettingsStore, while 17 and 21 take a BookGroupGateway, because
            // the numbering is not grouped by dependency.
            15 -> FeatureCounter(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            16 -> FeatureListLoader(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            17 -> BookGroupHasBooksUseCase(scope.get<BookGroupGateway>(BookGroupGateway::class) as BookGroupGateway)
            18 -> FeatureRemover(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            19 -> FeaturePositionUpdater(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            20 -> WorldByParamsLoader(scope.get<SettingsStore>(SettingsStore::class) as SettingsStore)
            21 -> DeleteBookGroupUseCase(scope.get<BookGroupGateway>(BookGroupGateway::class) as BookGroupGateway)
            22 -> FeatureFetcher(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            23 -> FeatureBatchSaver(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            24 -> FeatureLoader(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            25 -> FeatureCreator(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            26 -> FeatureSaver(scope.get<SessionStore>(SessionStore::class) as SessionStore)
            27 -> SectionSaver(scope.get<WorldFeatureSectionSync>(WorldFeatureSectionSync::class) as WorldFeatureSectionSync)
            // 28 is the last explicit selector, and 29 is the first value that falls to the else
            // branch below.
            28 -> SubscriptionRenewer(scope.get<SubscriptionManager>(SubscriptionManager::class) as SubscriptionManager)
            else -> SectionCreator(scope.get<WorldFeatureSectionSync>(WorldFeatureSectionSync::class) as WorldFeatureSectionSync)
        }
    }
}
