package app.sync

import app.mappers.toWorld
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.GroupRepository
import app.util.AppUtils
import app.world.BookGroupParams
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository
import store.SettingsStore
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.WorldResponseModel
import com.qualeren.data.network.model.toWorldEntity
import com.qualeren.data.network.model.toWorldModel
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.data.storage.entity.WorldFeatureSectionMapper
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import org.json.JSONObject
import retrofit2.Response

/**
 * Keeps local worlds, with their features and sections, in step with the server. It covers
 * creation for books and groups, merging duplicates, upload, download and deletion.
 */
class WorldSyncer(
    private val worldRepository: WorldRepository,
    private val worldFeatureRepository: WorldFeatureRepository,
    private val worldFeatureSectionRepository: WorldFeatureSectionRepository,

    private val bookRepository: BookRepository,
    private val groupRepository: GroupRepository,

    private val appPreferences: AppPreferences,
    private val authApi: AuthApi
) : SettingsStore {
    /**
     * Creates a new world for a book or a group, along with all its features and sections.
     * This is used to initialize a new world when it does not already exist for the given book or group.
     *
     * @param bookUid The UUID of the book for which to create the world, or null if the world is for a group.
     * @param groupUid The UUID of the group for which to create the world, or null if the world is for a book.
     */
    suspend fun createWorldFeatures(bookUid: String?, groupUid: String?) {
        // Create the world entity for the given book or group
        val world = WorldEntity(
            bookUuid = bookUid,
            groupUuid = groupUid
        ).also { worldRepository.add(it) }

        // Loop through all predefined feature types (excluding CUSTOM)
        for (featureType in WorldFeatureType.entries.filter { it != WorldFeatureType.CUSTOM }.toList()) {
            // Create the feature entity for this world
            val feature = WorldFeatureMapper.toWorldFeatureEntity(
                WorldFeature(
                    type = featureType,
                    worldId = world.id,
                    worldUuid = world.uuid
                )
            ).also { worldFeatureRepository.add(it) }

            // For each feature type, create all related sections
            for (sectionType in WorldFeatureSectionType.getForWorldFeatureType(featureType)) {
                // Sections come from the fixed list for the feature type, and a failed section add
                // is not checked.
                worldFeatureSectionRepository.add(
                    WorldFeatureSectionMapper.toWorldFeatureSectionEntity(
                        WorldFeatureSection(
                            worldFeatureSectionType = sectionType,
                            worldFeatureId = feature.id,
                            worldFeatureUuid = feature.uuid
                        )
                    )
                )
            }
        }
    }

    /**
     * Ensures each BookEntity and GroupEntity has a non-null World.
     * If a book or group does not have a corresponding World entity, a new one is created.
     * After checking for missing worlds, it uploads any locally created or modified worlds.
     */
    suspend fun createMissingWorlds() {
        // Iterate through all books and ensure each has a corresponding World
        for (book in bookRepository.getAll()) {
            // Check if a world already exists for this book ID
            if (worldRepository.getByBookId(book.id).isEmpty()) {
                // If not, create a new world for this book and its features/sections
                createWorldFeatures(book.uuid, null)
            }
        }

        // Iterate through all groups and ensure each has a corresponding World
        for (group in groupRepository.getAll(false)) {
            // Check if a world already exists for this group ID
            if (worldRepository.getByGroupId(group.id).isEmpty()) {
                // If not, create a new world for this group and its features/sections
                createWorldFeatures(null, group.uuid)
            }
        }

        // After creating missing worlds, upload any newly created or updated worlds
        uploadWorlds()
    }

    suspend fun deleteMarkedWorlds() {
        val deletedWorlds = worldRepository.getDeleted()
        deletedWorlds.forEach { deleteWorld(it.uuid) }
    }

    suspend fun deleteWorld(uuid: String) {
        val world = worldRepository.getByUuid(uuid) ?: return
        val response = authApi.deleteWorlds(world.uuid)
        when (response.code()) {
            // Both 204 and 404 mean the server no longer holds the world, so the local row is
            // removed. Any other code keeps the row marked, and the next call tries it again.
            204, 404 -> worldRepository.hardDelete(world.id)
        }
    }

    /**
     * Removes duplicate Worlds linked to the same Book or Group.
     * It selects a valid (already uploaded) World and merges the duplicates into it.
     */
    suspend fun deduplicateWorldFeatures() {
        // Deduplicate for Book and Group, fetching all worlds (including deleted ones) before each pass
        removeDuplicates(worldRepository.getAll(true)) { it.bookUuid }
        // The list is fetched again for the group pass because the book pass may already have
        // hard-deleted some of these worlds.
        removeDuplicates(worldRepository.getAll(true)) { it.groupUuid }
    }

    /**
     * Helper function to remove duplicates for a given grouping key (Book or Group).
     * @param worlds List of worlds to process
     * @param keySelector Function to extract the grouping key (bookId or groupId)
     */
    private suspend fun removeDuplicates(worlds: List<WorldEntity>, keySelector: (WorldEntity) -> String?) {
        // Filter and group worlds by the specified key (book or group)
        worlds.filter {
            // Worlds with no key for this pass are skipped, which lets the !! below hold.
            keySelector(it) != null
        }.groupBy { keySelector(it)!! }.forEach { (_, groupedWorlds) ->
            if (groupedWorlds.size > 1) {
                // Select the first world that has been uploaded (not needing upload), else the oldest one
                val worldToKeep = groupedWorlds.sortedBy { it.id }.let { sorted -> sorted.firstOrNull { !it.needToUpload } ?: sorted.first() }

                // Merge duplicates into the worldToKeep
                groupedWorlds.filter { it.uuid != worldToKeep.uuid }.forEach {
                    // CUSTOM features are moved to the kept world so they survive the merge. Every
                    // other type is deleted along with the duplicate.
                    it.toWorld().features.forEach { feature ->
                        if (feature.type == WorldFeatureType.CUSTOM) {
                            // For CUSTOM features, update their world reference to the merged world
                            feature.worldUuid = worldToKeep.uuid
                            // Both the local id and the uuid are moved so either reference points
                            // at the kept world.
                            feature.worldId = worldToKeep.id
                            worldFeatureRepository.update(
                                WorldFeatureMapper.toWorldFeatureEntity(feature)
                            )
                        } else {
                            // For predefined features, delete them
                            worldFeatureRepository.hardDeleteByUuid(feature.uuid)
                        }
                    }
                    // Delete the duplicate world entity
                    worldRepository.hardDelete(it.uuid)
                }
            }
        }
    }

    /**
     * Performs a full synchronization of worlds from the server.
     * The process involves fetching data in paged increments using a `since` timestamp.
     * After fetching remote data, it updates the local database and creates missing worlds.
     */
    suspend fun syncWorlds() {
        // Current time minus 5 minutes
        val timestamp = AppUtils.getNtpTimeMillis().minus(5 * 60 * 1_000)

        // Retrieve the last synchronization time from preferences
        val since = appPreferences.preferences.longPref("LAST_SYNC_WORLDS").get() as Long

        // Offset counts records and grows by pageSize after each full page.
        var offset = 0L
        val pageSize = 50L

        // Loop to fetch and process worlds from the remote server in paged increments
        while (true) {
            // Fetch a page of worlds from the API
            val worldResponse = authApi.getWorlds(
                updatedFrom = since,
                excludeDeleted = since == 0L,
                offset = offset,
                limit = pageSize
            ).results

            // Update the local repository with non-deleted worlds
            worldRepository.updateFromRemote(
                worldResponse.filter { it.deletedAt == null }.map { it.toWorldEntity() }
            )

            // Handle deleted worlds (hard delete from the repository)
            worldResponse.filter { it.deletedAt != null }.forEach {
                // Server-deleted worlds are removed outright rather than marked, so
                // deleteMarkedWorlds does not send them again.
                worldRepository.hardDelete(it.uuid)
            }

            // If fewer than pageSize items were returned, we've reached the last page
            if (worldResponse.size < pageSize) {
                // Save the last synchronization timestamp
                appPreferences.preferences.longPref("LAST_SYNC_WORLDS").saveValue(timestamp)
                // The saved time was taken before the first request and set five minutes back, so
                // records changed during or just before this run are fetched again next time.
                // Saving only after the last page means a failure part way keeps the old since
                // value.
                break
            }

            // Increment offset for the next page
            offset += pageSize
        }

        // Create any missing worlds for existing books/groups
        createMissingWorlds()
    }

    suspend fun unwrapResponse(
        response: Response<List<WorldResponseModel>>,
    ): List<WorldResponseModel>? {
        if (response.isSuccessful) return response.body()
        else if (response.code() == 404) {
            try {
                // A missing or non-JSON error body throws here and ends in the catch, which
                // returns null.
                val json = JSONObject(response.errorBody()?.string())
                // Re-serializing gives compact text with no space after colons, which the reason
                // pattern relies on. For text holding "uuid=3fa2-b1" and "reason":"GroupModel",
                // uuid is 3fa2-b1 and reason is GroupModel.
                val strJson = json.toString()

                // Only lowercase hex digits and hyphens are captured, so the match stops at the
                // first other character.
                val uuidRegex = """uuid=([a-f0-9\-]+)""".toRegex()
                val uuid = uuidRegex.find(strJson)?.groups?.get(1)?.value ?: return null

                val reasonRegex = """"reason":"([\w]+)""".toRegex()
                val reason = reasonRegex.find(strJson)?.groups?.get(1)?.value ?: return null

                // Mark the referenced book or group for re-upload
                if (reason == "GroupModel") {
                    // A 404 naming a group or book flags that parent for upload again. The
                    // unknown-reason case flags nothing.
                    val group = groupRepository.getByUid2(uuid)
                    group?.needToUpload = true
                    group?.let { groupRepository.update(it) }
                } else if (reason == "BookModel") {
                    val book = bookRepository.getByUuid(uuid)
                    book?.needToUpload = true
                    bookRepository.update(book, false)
                }
            } catch (ex: Exception) {
                return null
            }

            // Even after flagging, a 404 gives null, so the caller neither marks this batch
            // uploaded nor deletes any of it.
            return null
        }
        // Every other failure code also gives null.
        return null
    }

    suspend fun getWorld(params: BookGroupParams): Any? {
        return try {
            when (params.groupId) {
                // A groupId of 0 means the params point at a book. Any other value goes to the
                // group lookup. A null there throws and is caught below, returning null.
                0L -> worldRepository.getByBookId(params.bookId).firstOrNull()
                else -> worldRepository.getByGroupId(params.groupId!!).firstOrNull()
            }?.toWorld()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Executes the synchronization process for worlds.
     * This includes:
     * - Deleting locally marked worlds
     * - Uploading pending worlds
     * - Syncing remote changes
     */
    suspend fun syncAll() {
        // This runs outside the try, so a delete failure reaches the caller while upload and sync
        // errors are swallowed.
        deleteMarkedWorlds()

        try {
            uploadWorlds()
            // Upload runs first so pending local worlds are sent before remote pages are applied.
            syncWorlds()
        } catch (ex: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Links Books and Groups to their corresponding Worlds.
     * If a linked Book or Group already has a World, it is assigned to it.
     */
    suspend fun linkEntities() {
        val worlds = worldRepository.getAll(true)

        worlds.forEach { world ->
            try {
                // Separate try blocks mean a missing book target still lets the group link be set,
                // and the reverse. The exception is ignored.
                world.bookUuid = world.book.target.uuid
                worldRepository.update(world)
            } catch (ex: Exception) {
            }

            try {
                world.groupUuid = world.group.target.uuid
                worldRepository.update(world)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Uploads worlds that have not been synced to the server.
     * Marked worlds are deleted and duplicates are merged first.
     * This function finds worlds whose linked Book/Group has already been synced.
     */
    suspend fun uploadWorlds() {
        deleteMarkedWorlds()
        // Duplicates are merged before paging so a world about to be hard-deleted is not uploaded.
        deduplicateWorldFeatures()

        var offset = 0L
        val pageSize = 50L

        while (true) {
            val page = worldRepository.getPagedNotUploaded(offset, pageSize)
            // A world is held back until its book or group is no longer waiting for upload.
            val listToUpload = page.filter {

                // Worlds whose linked book or group has already been uploaded.
                if (!it.book.isNull()) {
                    it.book.target != null && !it.book.target.needToUpload
                } else {
                    // A world with neither a book nor a group link is never uploaded.
                    !it.group.isNull() && it.group.target != null && !it.group.target.needToUpload
                }
            }.map { it.toWorldModel() }

            // Stop when there are no more pages
            if (page.isEmpty()) return

            // A page made only of held-back worlds sends no request, and the loop goes on to the
            // next page.
            val result = if (listToUpload.isNotEmpty()) {
                unwrapResponse(authApi.uploadWorlds(listToUpload))
            } else {
                null
            }

            // When the result is null, nothing is marked, so those worlds stay in the not-uploaded
            // set.
            if (result != null) {
                val entities = result.filter { it.deletedAt == null }.map { it.toWorldEntity() }
                worldRepository.markEntitiesUploaded(entities)
            }
            // Worlds the server reports as deleted are removed locally instead of being marked.
            result?.filter { it.deletedAt != null }?.forEach {
                worldRepository.hardDelete(it.uuid)
            }

            offset += (page.size - (result?.size ?: 0)).toLong()
        }
    }
}
