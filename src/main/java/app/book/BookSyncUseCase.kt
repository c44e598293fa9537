/*
 * Runs one sync step on the IO dispatcher, chosen by an integer code passed as the input. The
 * process method returns at once when the auth manager reports the user as not logged in. Code -1
 * runs three steps in a row, and codes 0 to 15 each call one gateway's sync method. Several
 * gateways are declared with a narrower type and cast to a sync class at call time, so an injected
 * object of another class fails with ClassCastException only when its code is requested.
 */
package app.book

import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.gateway.BookGroupGateway
import app.gateway.CharacterPictureGateway
import store.SessionStore
import store.SettingsStore
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers
import app.project.ProjectInitializer
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.AuthManager
import app.sync.BookSyncManager
import app.sync.CharacterPictureSyncer
import app.sync.CharacterSyncManager
import app.sync.GroupSyncManager
import app.sync.NoteSync
import app.sync.PersonalityGateway
import app.sync.PersonalityFeatureTypeSync
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.SceneSyncManager
import app.sync.SyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer

class BookSyncUseCase(
  private val bookGateway: BookGateway,
  private val bookGroupGateway: BookGroupGateway,
  private val noteGateway: NoteSync,
  private val sceneGateway: SceneSyncManager,
  private val characterGateway: CharacterSyncManager,
  private val appearanceGateway: AppearanceFeatureSync,
  private val appearanceTypeGateway: AppearanceFeatureTypeSync,
  private val personalityGateway: PersonalityGateway,
  private val personalityTypeGateway: PersonalityFeatureTypeSync,
  private val relationGateway: RelationFeatureSync,
  private val characterPictureGateway: CharacterPictureGateway,
  private val relationTypeGateway: RelationFeatureTypeSync,
  private val worldGateway: SettingsStore,
  private val worldFeatureGateway: SessionStore,
  private val worldFeatureSectionGateway: WorldFeatureSectionSync,
  private val worldFeatureSectionElementGateway: WorldFeatureSectionElementSyncer,
  private val authGateway: AuthManager,
  userGateway: UserGateway,
  private val fullSyncGateway: SyncManager,
  private val uploadNotUploadedUseCase: ProjectInitializer
) : DispatchedSource(Dispatchers.IO) {

  override suspend fun process(input: Any?) {
        // A null input throws NullPointerException on the next line, and a non-Int input throws
        // ClassCastException here.
        val parameters = input as Int?
    val syncType = parameters!!
    // This check comes before the when, so while logged out no code, including -1, reaches any
    // gateway.
    if (!authGateway.getLoginState().isLoggedIn) return
    // Codes outside -1 to 15 match no branch, and the call then returns without syncing anything;
    // for example, 16 does nothing.
    when (syncType) {
      // -1 uploads pending changes, then runs a full sync
      -1 -> {
        // These calls run in order in the same coroutine, with the character picture sync last; if
        // one throws, the calls after it are skipped.
        uploadNotUploadedUseCase.uploadNotUploaded()
        fullSyncGateway.fullSync()
        (characterPictureGateway as CharacterPictureSyncer).sync()
      }
      
      0 -> appearanceGateway.sync()
      1 -> appearanceTypeGateway.syncAll()
      // This cast succeeds only if the injected BookGateway is also a BookSyncManager, and the
      // same holds for the casts under codes 6, 12 and 13.
      2 -> (bookGateway as BookSyncManager).runFullSync()
      3 -> characterGateway.syncAll()
      4 -> relationGateway.syncAll()
      5 -> relationTypeGateway.sync()
      6 -> (bookGroupGateway as GroupSyncManager).sync()
      7 -> noteGateway.sync()
      8 -> personalityGateway.syncAll()
      9 -> personalityTypeGateway.syncAll()
      // Codes 10 and 11 share the scene manager but call its scene sync and scene-tag sync
      // separately.
      10 -> sceneGateway.syncScenes()
      11 -> sceneGateway.syncSceneTags()
      12 -> (worldGateway as WorldSyncer).syncAll()
      13 -> (worldFeatureGateway as WorldFeatureSync).syncAll()
      14 -> worldFeatureSectionGateway.syncAll()
      15 -> worldFeatureSectionElementGateway.syncAll()
    }
  }
}
