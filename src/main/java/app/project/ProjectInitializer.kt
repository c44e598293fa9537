/*
 * Runs a fixed series of suspend upload calls, one after another, over the sync objects it is
 * given, and fetch, the member it overrides from DispatchedSource, only starts that series. Each
 * call is awaited before the next begins. If one throws, the exception leaves uploadNotUploaded
 * and none of the later kinds are uploaded in that run. Several constructor parameters are typed
 * by a gateway or store interface and then cast to a concrete sync class at the call. The object
 * injected there must really be that class, or the cast throws ClassCastException. No state is
 * kept between runs.
 */
package app.project

import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.gateway.BookGroupGateway
import app.gateway.CharacterPictureGateway
import app.gateway.UserGateway
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.BookSyncManager
import app.sync.CharacterPictureSyncer
import app.sync.CharacterSyncManager
import app.sync.GroupSyncManager
import app.sync.NoteSync
import app.sync.PersonalityFeatureTypeSync
import app.sync.PersonalityGateway
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.SceneSyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer
import kotlinx.coroutines.Dispatchers
import store.SessionStore
import store.SettingsStore

/**
 * Uploads every entity changed on this device and not yet on the server, kind by kind, parents
 * before the rows that point at them (groups, books, characters, their types and features,
 * pictures, scenes, notes, worlds and their parts, then the user's name). The book's sync runs it
 * before the full update, and EntitiesUploaderWorker runs it alone.
 */
class ProjectInitializer(
    private val bookGateway: BookGateway,
    private val bookGroupGateway: BookGroupGateway,
    private val characterSyncManager: CharacterSyncManager,
    private val appearanceFeatureTypeSync: AppearanceFeatureTypeSync,
    private val appearanceFeatureSync: AppearanceFeatureSync,
    private val personalityFeatureTypeSync: PersonalityFeatureTypeSync,
    private val personalityFeatureSync: PersonalityGateway,
    private val relationFeatureTypeSync: RelationFeatureTypeSync,
    private val relationFeatureSync: RelationFeatureSync,
    private val characterPictureGateway: CharacterPictureGateway,
    private val sceneSyncManager: SceneSyncManager,
    private val noteSync: NoteSync,
    private val worldGateway: SettingsStore,
    private val worldFeatureGateway: SessionStore,
    private val worldFeatureSectionSync: WorldFeatureSectionSync,
    private val worldFeatureSectionElementSyncer: WorldFeatureSectionElementSyncer,
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    /**
     * A fetch through this source returns no data; its only effect is the uploads, since
     * uploadNotUploaded returns Unit.
     */
    override suspend fun fetch() = uploadNotUploaded()

    /**
     * Public, so a caller can run the uploads directly instead of going through fetch.
     */
    suspend fun uploadNotUploaded() {
        (bookGroupGateway as GroupSyncManager).uploadLocalGroups()
        (bookGateway as BookSyncManager).uploadPendingBooks()
        characterSyncManager.uploadPendingCharacters()
        appearanceFeatureTypeSync.uploadLocalTypes()
        appearanceFeatureSync.uploadFeatures()
        personalityFeatureTypeSync.uploadLocalTypes()
        personalityFeatureSync.uploadPendingFeatures()
        relationFeatureTypeSync.pushLocalTypes()
        relationFeatureSync.uploadPendingRelationFeatures()
        (characterPictureGateway as CharacterPictureSyncer).pushLocalChanges()
        // Both scene steps go through the same manager, and the tags are uploaded before the
        // scenes.
        sceneSyncManager.uploadSceneTags()
        sceneSyncManager.uploadScenes()
        noteSync.uploadLocalNotes()
        (worldGateway as WorldSyncer).uploadWorlds()
        (worldFeatureGateway as WorldFeatureSync).uploadPendingFeatures()
        worldFeatureSectionSync.uploadSections()
        worldFeatureSectionElementSyncer.uploadUnsynced()
        // The user's pending name is the last step. It is sent only after every content kind above
        // has finished without throwing.
        userGateway.uploadPendingUserName()
    }
}
