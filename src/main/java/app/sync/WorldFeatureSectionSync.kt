/*
 * Keeps local world feature sections in step with a remote API. Local saves and edits write to the
 * repository. syncAll then pushes pending deletions, uploads unsent sections and pulls remote
 * changes since the stored sync time. Rows deleted on either side end in hard deletes, and server
 * rows are written back through the continuation helpers. Upload and pull both page through 50
 * rows at a time.
 */
package app.sync

import app.prefs.AppPreferences
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.allOrderedSections
import app.world2.insertSectionContinuation
import app.world2.syncSectionsContinuation
import app.world2.applyRemoteSectionsContinuation
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toWorldFeatureSectionEntity
import com.qualeren.data.network.model.toWorldFeatureSectionModel
import com.qualeren.data.storage.entity.toWorldFeatureSection
import com.qualeren.data.storage.entity.toWorldFeatureSectionEntity
import com.qualeren.domain.model.world.WorldFeatureSection

class WorldFeatureSectionSync(
    val worldFeatureSectionRepository: WorldFeatureSectionRepository,
    private val worldFeatureRepository: WorldFeatureRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) {
    suspend fun saveSection(section: WorldFeatureSection): WorldFeatureSection? {
        // The parent feature's uuid is copied onto the section before insert, so the feature must
        // already exist locally.
        val f = worldFeatureRepository.get(section.worldFeatureId)
        section.worldFeatureUuid = f!!.uuid
        val saved = insertSectionContinuation(worldFeatureSectionRepository, section.toWorldFeatureSectionEntity())
        return saved.toWorldFeatureSection()
    }

    suspend fun deleteRemoteSections() {
        val toDelete = worldFeatureSectionRepository.getDeleted()
        toDelete.forEach { deleteRemoteSection(it.uuid) }
    }

    suspend fun deleteRemoteSection(uuid: String) {
        val entity = worldFeatureSectionRepository.get(uuid) ?: return
        val response = api.deleteWorldFeatureSections(entity.uuid)
        // The local row is hard deleted on both 204 and 404. Any other code keeps the row, so the
        // next sync retries it.
        if (response.code() == 204 || response.code() == 404) {
            worldFeatureSectionRepository.hardDelete(entity.id)
        }
    }

    suspend fun pullSections() {
        var offset = 0L
        // The stored sync time is set five minutes back to leave a safety margin
        val time = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000)
        // A stored value of 0 means no earlier pull. In that case the second request argument is
        // true.
        val lastSyncTime = preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTIONS").get() as Long
        while (true) {
            val resultWrapper = api.getWorldFeatureSections(
                lastSyncTime,
                lastSyncTime == 0L,
                offset,
                50L
            )
            val sections = resultWrapper.results
            val newSections = sections.filter { e -> e.deletedAt == null }.map { it.toWorldFeatureSectionEntity() }
            // Only rows without deletedAt are applied. Rows marked deleted remotely are removed
            // locally below.
            applyRemoteSectionsContinuation(ArrayList(newSections), worldFeatureSectionRepository)
            for (e in sections.filter { e -> e.deletedAt != null }) {
                worldFeatureSectionRepository.hardDelete(e.uuid)
            }
            // A page shorter than 50 ends the loop. For example, 120 remote rows arrive as pages
            // of 50, 50 and 20.
            if (sections.size < 50) break
            offset += 50
        }

        // The new time is saved only after every page succeeds. An exception leaves the old time,
        // so the next pull starts from the same point.
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTIONS").saveValue(time)
    }

    suspend fun syncAll() {
        deleteRemoteSections()
        try {
            uploadSections()
        } catch (e: Exception) {
            return
        }

        try {
            pullSections()
        } catch (_: Exception) {

        }
    }

    suspend fun updateAllWorldFeatureUuids() {
        val items = allOrderedSections(worldFeatureSectionRepository)
        for (e in items) {
            try {
                // Sections with no feature target throw here and are left unchanged.
                e.worldFeatureUuid = e.worldFeature.target!!.uuid
                worldFeatureSectionRepository.update(e)
            } catch (_: Exception) {

            }
        }
    }

    suspend fun updateSection(section: WorldFeatureSection): WorldFeatureSection? {
        // Each edit is stamped with NTP time, not the device clock.
        section.editTimestamp = AppUtils.getNtpTimeMillis()
        val updated = section.toWorldFeatureSectionEntity().also { worldFeatureSectionRepository.update(it) }
        return updated.toWorldFeatureSection()
    }

    suspend fun uploadSections() {
        deleteRemoteSections()
        var offset: Long = 0
        while (true) {
            val features = worldFeatureSectionRepository.getPagedNotUploaded(offset, 50L)
            if (features.isEmpty()) break

            // A section is sent only if its parent feature exists locally and needs no upload
            // itself. Other sections stay pending.
            val uploadList = features
                .filter { x -> x.worldFeature.target != null && !x.worldFeature.target!!.needToUpload }
                .map { it.toWorldFeatureSectionModel() }
            if (uploadList.isNotEmpty()) {
                val responses = api.uploadWorldFeatureSections(uploadList)
                syncSectionsContinuation(ArrayList(
                    responses
                        .filter { r -> r.deletedAt == null }
                        .map { it.toWorldFeatureSectionEntity() }), worldFeatureSectionRepository)
                val deleted = responses.filter { r -> r.deletedAt != null }
                deleted.forEach { e ->
                    worldFeatureSectionRepository.hardDelete(e.uuid)
                }
                // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                offset -= responses.size
            }
            // Suppose 30 rows came back from a page of 50. The offset then goes 0 − 30 + 50 = 20,
            // which skips exactly the 20 rows still pending.
            offset += 50
        }
    }
}
