/*
 * Runs a fixed sequence of per-gateway maintenance calls inside one suspending fetch, from the
 * deleted-book purge through the section element update. The constructor takes the eleven
 * collaborators and passes Dispatchers.IO to DispatchedSource. fetch then calls one method on each
 * collaborator, once each, in source order.
 */
package app.book

import app.flow.DispatchedSource
import app.gateway.BookGateway
import store.SessionStore
import store.SettingsStore
import app.sync.AppearanceFeatureSync
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import app.sync.NoteSync
import app.sync.PersonalityGateway
import app.sync.RelationFeatureSync
import app.sync.SceneSyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer
import kotlinx.coroutines.Dispatchers

class BookDataRemover(
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager,
    private val appearanceGateway: AppearanceFeatureSync,
    private val personalityGateway: PersonalityGateway,
    private val relationGateway: RelationFeatureSync,
    private val noteGateway: NoteSync,
    private val sceneGateway: SceneSyncManager,
    private val worldGateway: SettingsStore,
    private val worldFeatureGateway: SessionStore,
    private val worldFeatureSectionGateway: WorldFeatureSectionSync,
    private val worldFeatureSectionElementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {

    /**
     * Each call finishes before the next one starts, so an exception stops all later steps. The
     * book, world and world-feature collaborators must be BookSyncManager, WorldSyncer and
     * WorldFeatureSync instances, or their casts throw ClassCastException.
     */
    override suspend fun fetch() {
        (bookGateway as BookSyncManager).purgeDeletedBooks()
        noteGateway.assignMissingUuids()
        characterGateway.markCharactersForSync()
        appearanceGateway.refreshFeatureUuids()
        personalityGateway.fixFeatureNames()
        relationGateway.normalizeRelationFeatures()
        sceneGateway.reattachSceneRelations()
        (worldGateway as WorldSyncer).linkEntities()
        (worldFeatureGateway as WorldFeatureSync).updateWorldUuids()
        worldFeatureSectionGateway.updateAllWorldFeatureUuids()
        worldFeatureSectionElementGateway.updateSectionUuids()
    }
}
