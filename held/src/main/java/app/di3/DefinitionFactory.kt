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
import ax.c_2
import note.usecase.LoadNotesByBookUseCase
import note.usecase.UpdateNoteUseCase
import qr.n_2
import xw.a_2

/** Creates the single instance chosen by [selector], resolving its dependencies from the scope. */
class DefinitionFactory(val selector: Int) : n_2<c_2, a_2, Any> {
    /**
     * Each call constructs a new object. The selector is fixed when the factory is built, so one
     * factory instance always produces the same type.
     */
    override fun invoke(scope: c_2, parameters: a_2): Any {
        // Selectors 0 to 28 map to fixed types. Any other value, whether negative or too large,
        // falls to the else branch and builds a SectionCreator. Renumbering a branch changes what
        // that selector value produces.
        return when (selector) {
            // Each dependency is looked up by its class key and cast with `as`. A binding of
            // another type throws ClassCastException here, when the object is created rather than
            // when it is first used.
            0 -> UpdateNoteUseCase(scope.a(null, NoteSync::class, null) as NoteSync)
            1 -> BookGroupUseCase(scope.a(null, BookGroupGateway::class, null) as BookGroupGateway)
            2 -> SignOut(scope.a(null, AuthManager::class, null) as AuthManager)
            3 -> SaveSchemeUseCase(scope.a(null, BookGateway::class, null) as BookGateway)
            // Lookups run in argument order, so if one throws, the ones after it are never
            // attempted.
            4 -> CharacterRelationsUseCase(
                scope.a(null, CharacterSyncManager::class, null) as CharacterSyncManager,
                scope.a(null, RelationFeatureSync::class, null) as RelationFeatureSync,
                scope.a(null, BookGateway::class, null) as BookGateway
            )
            5 -> LoadNotesByBookUseCase(scope.a(null, NoteSync::class, null) as NoteSync)
            6 -> BookHasContentUseCase(
                scope.a(null, BookGateway::class, null) as BookGateway,
                scope.a(null, CharacterSyncManager::class, null) as CharacterSyncManager,
                scope.a(null, SceneSyncManager::class, null) as SceneSyncManager,
                scope.a(null, NoteSync::class, null) as NoteSync
            )
            // These are seventeen lookups of distinct types. Moving an argument to another
            // position fails to compile instead of silently swapping two dependencies.
            7 -> ProjectInitializer(
                scope.a(null, BookGateway::class, null) as BookGateway,
                scope.a(null, BookGroupGateway::class, null) as BookGroupGateway,
                scope.a(null, CharacterSyncManager::class, null) as CharacterSyncManager,
                scope.a(null, AppearanceFeatureTypeSync::class, null) as AppearanceFeatureTypeSync,
                scope.a(null, AppearanceFeatureSync::class, null) as AppearanceFeatureSync,
                scope.a(null, PersonalityFeatureTypeSync::class, null) as PersonalityFeatureTypeSync,
                scope.a(null, PersonalityFeatureSync::class, null) as PersonalityFeatureSync,
                scope.a(null, RelationFeatureTypeSync::class, null) as RelationFeatureTypeSync,
                scope.a(null, RelationFeatureSync::class, null) as RelationFeatureSync,
                scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway,
                scope.a(null, SceneSyncManager::class, null) as SceneSyncManager,
                scope.a(null, NoteSync::class, null) as NoteSync,
                scope.a(null, SettingsStore::class, null) as SettingsStore,
                scope.a(null, SessionStore::class, null) as SessionStore,
                scope.a(null, WorldFeatureSectionSync::class, null) as WorldFeatureSectionSync,
                scope.a(null, WorldFeatureSectionElementSyncer::class, null) as WorldFeatureSectionElementSyncer,
                scope.a(null, UserGateway::class, null) as UserGateway
            )
            8 -> AddCharacterPicture(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            // The first two arguments are both looked up under the BookGateway key. Whether they
            // are one object depends on how that key is bound in the scope.
            9 -> DeleteBookUseCase(
                scope.a(null, BookGateway::class, null) as BookGateway,
                scope.a(null, BookGateway::class, null) as BookGateway,
                scope.a(null, CharacterSyncManager::class, null) as CharacterSyncManager
            )
            10 -> GetAllPictures(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            11 -> GetPictureAppearance(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            12 -> SetPictureAppearance(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            13 -> UpdateCharacterPicture(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            14 -> DeleteCharacterPicture(scope.a(null, CharacterPictureGateway::class, null) as CharacterPictureGateway)
            15 -> FeatureCounter(scope.a(null, SessionStore::class, null) as SessionStore)
            16 -> FeatureListLoader(scope.a(null, SessionStore::class, null) as SessionStore)
            17 -> BookGroupHasBooksUseCase(scope.a(null, BookGroupGateway::class, null) as BookGroupGateway)
            18 -> FeatureRemover(scope.a(null, SessionStore::class, null) as SessionStore)
            19 -> FeaturePositionUpdater(scope.a(null, SessionStore::class, null) as SessionStore)
            20 -> WorldByParamsLoader(scope.a(null, SettingsStore::class, null) as SettingsStore)
            21 -> DeleteBookGroupUseCase(scope.a(null, BookGroupGateway::class, null) as BookGroupGateway)
            22 -> FeatureFetcher(scope.a(null, SessionStore::class, null) as SessionStore)
            23 -> FeatureBatchSaver(scope.a(null, SessionStore::class, null) as SessionStore)
            24 -> FeatureLoader(scope.a(null, SessionStore::class, null) as SessionStore)
            25 -> FeatureCreator(scope.a(null, SessionStore::class, null) as SessionStore)
            26 -> FeatureSaver(scope.a(null, SessionStore::class, null) as SessionStore)
            27 -> SectionSaver(scope.a(null, WorldFeatureSectionSync::class, null) as WorldFeatureSectionSync)
            // 28 is the last explicit selector. The SectionCreator below is built for 29 and for
            // every value outside 0 to 28.
            28 -> SubscriptionRenewer(scope.a(null, SubscriptionManager::class, null) as SubscriptionManager)
            else -> SectionCreator(scope.a(null, WorldFeatureSectionSync::class, null) as WorldFeatureSectionSync)
        }
    }
}
