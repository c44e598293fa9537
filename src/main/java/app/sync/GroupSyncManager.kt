package app.sync

import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.GroupModel
import com.qualeren.data.network.model.toGroupEntity
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.data.storage.entity.WorldFeatureSectionMapper
import com.qualeren.data.storage.entity.GroupMapper
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.gateway.BookGroupGateway
import app.gateway.UserGateway
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.GroupRepository
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository

class GroupSyncManager(
    val groupRepository: GroupRepository,
    private val bookRepository: BookRepository,
    private val worldRepository: WorldRepository,
    private val worldFeatureRepository: WorldFeatureRepository,
    private val worldFeatureSectionRepository: WorldFeatureSectionRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi,
    private val userGateway: UserGateway,
) : BookGroupGateway {
    override suspend fun add(group: BookGroup): BookGroup? {
        val saved = groupRepository.add(GroupMapper.toGroupEntity(group))?.let {
            GroupMapper.toBookGroup(it)
        } ?: return null
        // Seeding catches its own errors, so the saved group is returned even when the world or
        // its features could not be created.
        seedWorldFeatures(saved.uuid)
        return saved
    }

    /**
     * Creates a default world with all world features and their blank sections for a group.
     */
    suspend fun seedWorldFeatures(groupUuid: String) {
        try {
            // The world is named after the group uuid. If the world is not saved, no features are
            // created.
            val world = WorldEntity(groupUuid = groupUuid).also { worldRepository.add(it) }

            // CUSTOM is left out. A feature that fails to save skips its sections, and the loop
            // moves on to the next type.
            WorldFeatureType.values()
                .filter { it != WorldFeatureType.CUSTOM }
                .forEach { featureType ->
                    val feature = WorldFeatureMapper.toWorldFeatureEntity(
                        WorldFeature(worldId = world.id, worldUuid = world.uuid, type = featureType)
                    ).also { worldFeatureRepository.add(it) }

                    WorldFeatureSectionType.getForWorldFeatureType(featureType).forEach { sectionType ->
                        worldFeatureSectionRepository.add(
                            WorldFeatureSectionMapper.toWorldFeatureSectionEntity(
                                WorldFeatureSection(
                                    createTimestamp = feature.createTimestamp,
                                    worldFeatureSectionType = sectionType,
                                    worldFeatureId = feature.id,
                                    worldFeatureUuid = feature.uuid,
                                )
                            )
                        )
                    }
                }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Permanently deletes every group that is marked as deleted.
     */
    suspend fun purgeDeletedGroups() {
        // deleteGroupPermanently catches its own errors, so one failing group does not stop the
        // others from being purged.
        try {
            val deletedGroups = groupRepository.getAllEntities()
                .filter { it.isDeleted }
            deletedGroups.forEach { group ->
                deleteGroupPermanently(group.uuid)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    override suspend fun deleteGroupPermanently(uuid: String) {
        try {
            // A uuid with no local copy is not sent to the server.
            val entity = groupRepository.getByUid(uuid) ?: return
            val response = api.deleteGroup(entity.uuid)
            // The local copy is removed only when the server deleted it or doesn't know it
            if (response.code() != 204 && response.code() != 404) return
            groupRepository.hardDelete(entity.id)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Merges groups that share a uuid, then detaches all books from the "Unsorted"
     * group and deletes it permanently when it and the pending books are empty.
     */
    suspend fun deduplicateGroups() {
        try {
            // ── 1. Merge uuid duplicates (keep the first copy not pending upload)
            val all = groupRepository.getAll(includeDeleted = true)
            // Deleted groups are included, so deleted copies take part in the merge too.
            val byUuid = all.groupBy { it.uuid }
            for ((_, dups) in byUuid) {
                if (dups.size <= 1) continue
                // If every copy is pending upload, the oldest is kept.
                val keep = dups.sortedBy { it.id }.let { sorted -> sorted.firstOrNull { !it.needToUpload } ?: sorted.first() }
                for (dup in dups) {
                    if (dup.id == keep.id) continue
                    for (book in GroupMapper.toBookGroup(dup).books) {
                        book.groupUuid = keep.uuid
                        book.groupId = keep.id
                        bookRepository.update(AppUtils.toEntity(book), false)
                    }
                    groupRepository.hardDelete(dup.id)
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }

        // This step has its own try, so a failure while merging does not stop the Unsorted
        // cleanup.
        try {
            // ── 2. Detach the books of the Unsorted group
            val unsorted = groupRepository.get(name = "Unsorted") ?: return
            for (book in unsorted.books) {
                book.groupUuid = ""
                book.group.target = null
                bookRepository.update(book, false)
            }

            val unsortedEmpty = groupRepository.get(name = "Unsorted")?.books?.isEmpty() ?: true
            // Asking for a single row from offset 0 is enough to tell whether any book is still
            // waiting for upload.
            val noPendingBooks = bookRepository.getPagedNotUploaded(0L, 1L).isEmpty()
            if (unsortedEmpty && noPendingBooks) {
                deleteGroupPermanently(unsorted.uuid)
            }

            userGateway.hasNoGroups()
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Fetches the groups changed since the last sync timestamp page by page,
     * saves the active ones and removes the deleted ones locally.
     */
    suspend fun syncGroupsFromServer() {
        // Backing off 5 minutes (300000 ms) lets the next sync refetch changes written on the
        // server while this one ran. With an NTP time of 1000000, 700000 is saved.
        val safeTimestamp = (AppUtils.getNtpTimeMillis() - 5 * 60 * 1000)
        val lastSyncTimestamp = (preferences.preferences.longPref("LAST_SYNC_BOOK_GROUPS").get() as Long)
        // Zero means no sync has finished yet, and the server is told this is the first sync.
        val isInitialSync = lastSyncTimestamp == 0L
        var page = 0L
        val pageSize = 50L
        while (true) {
            // Fetch groups from the server sinceTimestamp
            val response = api.getGroups(
                lastSyncTimestamp, isInitialSync,
                page, pageSize,
            )
            val groupsPage = response.results

            // Split the groups into active and deleted
            val activeDtos = groupsPage.filter { it.deletedAt == null }
            val deletedDtos = groupsPage.filter { it.deletedAt != null }

            // Active groups Save on device. Deleted groups hard-delete from local.
            val activeEntities = activeDtos.map { it.toGroupEntity() }
            groupRepository.updateFromRemote(activeEntities)

            // Hard delete locally the groups deleted on the server
            deletedDtos.forEach { dto ->
                groupRepository.hardDeleteByUuid(dto.uuid)
            }

            // If the response was not full, we can stop sync
            if (groupsPage.size < pageSize) {
                // The timestamp is saved only after the last page, so a failure partway through
                // leaves the old value and the next sync starts again from it.
                preferences.preferences.longPref("LAST_SYNC_BOOK_GROUPS")
                    .saveValue(safeTimestamp)
                break
            }

            // Increase page
            page += pageSize
        }
    }

    override suspend fun getGroup(id: Long): BookGroup? =
        groupRepository.getById(id)?.let { GroupMapper.toBookGroup(it) }

    override suspend fun getGroupByName(name: String): BookGroup? =
        groupRepository.get(name = name)?.let { GroupMapper.toBookGroup(it) }

    override suspend fun getAllGroups(): List<BookGroup> =
        groupRepository.getAll(includeDeleted = false).map { GroupMapper.toBookGroup(it) }

    /**
     * Errors from the upload skip the server fetch, because both calls share one try.
     */
    override suspend fun sync() {
        purgeDeletedGroups()
        try {
            // Upload local group changes created/updated/deleted
            uploadLocalGroups()
            // Sync groups from the server, take changes on local group
            syncGroupsFromServer()
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun uploadLocalGroups() {
        purgeDeletedGroups()
        deduplicateGroups()
        var offset = 0L
        while (true) {
            val models = groupRepository.getPagedNotUploaded(offset, 50L)
                .map {
                    GroupModel(
                        uuid = it.uuid,
                        name = it.name,
                        order = it.order,
                        updatedAt = it.editTimestamp,
                    )
                }
            // The loop ends at the first empty page.
            if (models.isEmpty()) return

            val remote = api.uploadGroups(models)
            val activeDtos = remote.filter { it.deletedAt == null }
            val deletedDtos = remote.filter { it.deletedAt != null }
            // Groups the server returns as active are marked uploaded. Groups it returns as
            // deleted are removed locally.
            groupRepository.markEntitiesUploaded(activeDtos.map { it.toGroupEntity() })
            deletedDtos.forEach { groupRepository.hardDeleteByUuid(it.uuid) }

            // Skip the groups of this page that are still waiting for upload
            val settled = remote.map { it.uuid }.toSet()
            offset += models.count { it.uuid !in settled }.toLong()
        }
    }
}
