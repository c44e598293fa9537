/*
 * Constructs the use cases, settings stores and book sync that back Koin definitions, with a
 * stored index choosing which one invoke returns. Each branch looks up its collaborators by type
 * from the calling Scope and passes them to a constructor, so every collaborator needs a
 * definition reachable from that scope. The ParametersHolder is never read, so parameters given at
 * injection time have no effect. Most branches take a single sync manager or gateway, while one
 * branch wires twenty collaborators into BookSyncUseCase.
 */
package app.di3

import app.feature.AppearanceTypeByIdUseCase
import app.feature.AppearanceUpdateUseCase
import app.feature.CharacterBookUseCase
import app.feature.ClearCharacters
import app.feature.DeleteCharacter
import app.feature.DeleteCharacterAndBook
import app.feature.GetCharacter
import app.feature.LinkCharacterToBook
import app.feature.LoadPersonalityType
import app.feature.ObserveCharacter
import app.feature.ObserveCharacterList
import app.feature.WatchCharacter
import app.usecase.ClearSceneUseCase
import app.usecase.DeleteSceneUseCase
import app.usecase.GetAllGroupsUseCase
import app.usecase.GetAllScenesUseCase
import app.usecase.GetSceneListUseCase
import app.usecase.LibraryUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase.SaveSceneTagUseCase
import app.usecase.SaveSceneUseCase
import app.usecase.SceneSaveUseCase
import app.usecase.SceneTagUseCase
import app.usecase.SceneUseCase
import app.usecase.UpdateScenePositionUseCase
import app.usecase2.SetAppTheme
import app.usecase2.SetVibrationEnabled
import app.usecase2.SettingsStore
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
import app.sync.SyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.book.BookSyncUseCase
import app.project.ProjectInitializer
import app.coroutine.continuation.SubscriptionUseCase
import gateway.BookGateway
import gateway.BookGroupGateway
import gateway.CharacterPictureGateway
import gateway.SessionStore
import gateway.SettingsGateway
import app.gateway.UserGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definitions; [_i] selects which instance is built. */
internal class ServiceDefinitions2(
    private val _i: Int
) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Constructs a new object on every call, and whether Koin reuses it depends on how the
   * definition is registered. A scope.get for a type with no definition throws before the
   * constructor runs.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Indices 0 to 28 each have their own branch, and any other value falls to else, so _i = 29
    // and _i = -1 both produce ClearCharacters.
    when(_i) {
      0 -> {
        // Branches 0, 2 and 3 each resolve UserGateway by type from the same scope.
        val userGateway = scope.get<UserGateway>()
        return SettingsStore(userGateway)
      }
      1 -> {
        val subscriptionManager = scope.get<SubscriptionManager>()
        return SubscriptionUseCase(subscriptionManager)
      }
      2 -> {
        val userGateway = scope.get<UserGateway>()
        return SetVibrationEnabled(userGateway)
      }
      3 -> {
        val userGateway = scope.get<UserGateway>()
        return SetAppTheme(userGateway)
      }
      4 -> {
        // Scene branches 4, 6 to 9, 13 to 16 and 18 depend only on SceneSyncManager, so changing
        // that binding changes what all of them receive.
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return GetSceneListUseCase(sceneSyncManager)
      }
      5 -> {
        // Branches 5 and 10 both wrap BookGateway alone.
        val bookGateway = scope.get<BookGateway>()
        return ObserveLibraryUseCase(bookGateway)
      }
      6 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return SaveSceneUseCase(sceneSyncManager)
      }
      7 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return UpdateScenePositionUseCase(sceneSyncManager)
      }
      8 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return ClearSceneUseCase(sceneSyncManager)
      }
      9 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return SceneSaveUseCase(sceneSyncManager)
      }
      10 -> {
        val bookGateway = scope.get<BookGateway>()
        return LibraryUseCase(bookGateway)
      }
      11 -> {
        val bookGroupGateway = scope.get<BookGroupGateway>()
        return GetAllGroupsUseCase(bookGroupGateway)
      }
      12 -> {
        val appearanceFeatureTypeSync = scope.get<AppearanceFeatureTypeSync>()
        return AppearanceTypeByIdUseCase(appearanceFeatureTypeSync)
      }
      13 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return SceneUseCase(sceneSyncManager)
      }
      14 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return GetAllScenesUseCase(sceneSyncManager)
      }
      15 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return DeleteSceneUseCase(sceneSyncManager)
      }
      16 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return SceneTagUseCase(sceneSyncManager)
      }
      // Resolves twenty collaborators one after another; if any lookup throws, the later ones are
      // not resolved and no BookSyncUseCase is created.
      17 -> {
        val bookGateway = scope.get<BookGateway>()
        val bookGroupGateway = scope.get<BookGroupGateway>()
        val noteSync = scope.get<NoteSync>()
        val sceneSyncManager = scope.get<SceneSyncManager>()
        val characterSyncManager = scope.get<CharacterSyncManager>()
        val appearanceFeatureSync = scope.get<AppearanceFeatureSync>()
        val appearanceFeatureTypeSync = scope.get<AppearanceFeatureTypeSync>()
        val personalityFeatureSync = scope.get<PersonalityFeatureSync>()
        val personalityFeatureTypeSync = scope.get<PersonalityFeatureTypeSync>()
        val relationFeatureSync = scope.get<RelationFeatureSync>()
        val characterPictureGateway = scope.get<CharacterPictureGateway>()
        val relationFeatureTypeSync = scope.get<RelationFeatureTypeSync>()
        val settingsGateway = scope.get<SettingsGateway>()
        val sessionStore = scope.get<SessionStore>()
        val worldFeatureSectionSync = scope.get<WorldFeatureSectionSync>()
        val worldFeatureSectionElementSyncer = scope.get<WorldFeatureSectionElementSyncer>()
        val authManager = scope.get<AuthManager>()
        val userGateway = scope.get<UserGateway>()
        val syncManager = scope.get<SyncManager>()
        val projectInitializer = scope.get<ProjectInitializer>()
        // Arguments are passed by position, so adding or reordering a BookSyncUseCase constructor
        // parameter needs the same change in this call.
        return BookSyncUseCase(bookGateway, bookGroupGateway, noteSync, sceneSyncManager, characterSyncManager, appearanceFeatureSync, appearanceFeatureTypeSync, personalityFeatureSync, personalityFeatureTypeSync, relationFeatureSync, characterPictureGateway, relationFeatureTypeSync, settingsGateway, sessionStore, worldFeatureSectionSync, worldFeatureSectionElementSyncer, authManager, userGateway, syncManager, projectInitializer)
      }
      18 -> {
        val sceneSyncManager = scope.get<SceneSyncManager>()
        return SaveSceneTagUseCase(sceneSyncManager)
      }
      19 -> {
        // Character branches 19 to 22, 24 and the else branch rely solely on CharacterSyncManager.
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return WatchCharacter(characterSyncManager)
      }
      20 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return DeleteCharacter(characterSyncManager)
      }
      21 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return ObserveCharacterList(characterSyncManager)
      }
      22 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return GetCharacter(characterSyncManager)
      }
      23 -> {
        // Reads the personality feature-type sync, as branch 12 reads the appearance type sync.
        val personalityFeatureTypeSync = scope.get<PersonalityFeatureTypeSync>()
        return LoadPersonalityType(personalityFeatureTypeSync)
      }
      24 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return ObserveCharacter(characterSyncManager)
      }
      25 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        val bookGateway = scope.get<BookGateway>()
        // Lookup order is character then book, but BookGateway is passed first; branches 25 to 27
        // all use this argument order.
        return CharacterBookUseCase(bookGateway, characterSyncManager)
      }
      26 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        val bookGateway = scope.get<BookGateway>()
        return LinkCharacterToBook(bookGateway, characterSyncManager)
      }
      27 -> {
        val characterSyncManager = scope.get<CharacterSyncManager>()
        val bookGateway = scope.get<BookGateway>()
        return DeleteCharacterAndBook(bookGateway, characterSyncManager)
      }
      // Uses AppearanceFeatureSync, not the AppearanceFeatureTypeSync that branch 12 reads.
      28 -> {
        val appearanceFeatureSync = scope.get<AppearanceFeatureSync>()
        return AppearanceUpdateUseCase(appearanceFeatureSync)
      }
      else -> {
        // Reached for every index outside 0 to 28, so an out-of-range index builds ClearCharacters
        // rather than throwing.
        val characterSyncManager = scope.get<CharacterSyncManager>()
        return ClearCharacters(characterSyncManager)
      }
    }
  }
}
