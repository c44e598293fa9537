/*
 * Downloads a full sync archive from the server and writes it into the local repositories.
 * fullSync drives the run. It asks the server to seed common entities, works out a start time from
 * sixteen stored last-sync times and downloads a zip through AuthApi. parseArchive turns each JSON
 * entry of that zip into typed lists inside a FullSyncData. saveArchive then applies each entity
 * type in a fixed order, upserting live rows and hard-deleting rows that carry a deletedAt. Only
 * after the save returns does updateLastSyncTimestamps stamp all sixteen preferences with one
 * shared value, so a run that throws leaves the previous times in place.
 */
package app.sync

import app.prefs.AppPreferences
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.sync3.SyncRelationFeatures
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository
import app.world2.syncFeatureUpdates
import app.world2.applyRemoteSectionsContinuation
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.AppearanceFeatureResponseModel
import com.qualeren.data.network.model.AppearanceFeatureTypeResponseModel
import com.qualeren.data.network.model.BookResponseModel
import com.qualeren.data.network.model.CharacterResponseModel
import com.qualeren.data.network.model.GroupResponseModel
import com.qualeren.data.network.model.NoteResponseModel
import com.qualeren.data.network.model.PersonalityFeatureResponseModel
import com.qualeren.data.network.model.PersonalityFeatureTypeResponseModel
import com.qualeren.data.network.model.RelationFeatureResponseModel
import com.qualeren.data.network.model.RelationFeatureTypeResponseModel
import com.qualeren.data.network.model.SceneResponseModel
import com.qualeren.data.network.model.SceneTagResponseModel
import com.qualeren.data.network.model.WorldFeatureResponseModel
import com.qualeren.data.network.model.WorldFeatureSectionElementResponseModel
import com.qualeren.data.network.model.WorldFeatureSectionResponseModel
import com.qualeren.data.network.model.WorldResponseModel
import com.qualeren.data.network.model.toAppearanceFeatureEntity
import com.qualeren.data.network.model.toBookEntity
import com.qualeren.data.network.model.toCharacterEntity
import com.qualeren.data.network.model.toEntity
import com.qualeren.data.network.model.toGroupEntity
import com.qualeren.data.network.model.toNoteEntity
import com.qualeren.data.network.model.toPersonalityFeatureEntity
import com.qualeren.data.network.model.toRelationFeatureEntity
import com.qualeren.data.network.model.toSceneEntity
import com.qualeren.data.network.model.toSceneTagEntity
import com.qualeren.data.network.model.toWorldEntity
import com.qualeren.data.network.model.toWorldFeatureEntity
import com.qualeren.data.network.model.toWorldFeatureSectionElementEntity
import com.qualeren.data.network.model.toWorldFeatureSectionEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream
import java.util.zip.ZipInputStream

/**
 * Holds the API client, the preferences that keep the sync times, and one repository per entity
 * type; saveArchive reaches every repository, and fullSync and updateLastSyncTimestamps read or
 * write the preferences.
 */
class SyncManager(
    val authApi: AuthApi,
    val preferences: AppPreferences,
    val groupRepository: GroupRepository,
    val bookRepository: BookRepository,
    val noteRepository: NoteRepository,
    val sceneTagRepository: SceneTagRepository,
    val sceneRepository: SceneDao,
    val characterRepository: CharacterRepository,
    val appearanceFeatureTypeRepository: AppearanceFeatureTypeRepository,
    val appearanceFeatureRepository: AppearanceFeatureRepository,
    val personalityFeatureTypeRepository: PersonalityFeatureTypeRepository,
    val personalityFeatureRepository: PersonalityFeatureRepository,
    val relationFeatureTypeRepository: RelationFeatureTypeRepository,
    val relationFeatureRepository: RelationFeatureRepository,
    val worldRepository: WorldRepository,
    val worldFeatureRepository: WorldFeatureRepository,
    val worldFeatureSectionRepository: WorldFeatureSectionRepository,
    val worldFeatureSectionElementRepository: WorldFeatureSectionElementRepository
) {
    /**
     * With ignoreUnknownKeys, payload fields that a response model lacks are skipped instead of
     * failing the decode; input that is not valid JSON for the list type still throws, out of
     * parseArchive and fullSync.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Each entity type goes through the same two steps: rows with a null deletedAt are mapped to
     * entities and upserted in one batch, then rows with a deletedAt are removed one by one by
     * uuid. A uuid that appears twice in one list, once live and once deleted, is first upserted
     * and then deleted, so it ends up gone. An empty archive still calls every updateFromRemote
     * with an empty list and still runs the two-sided pass.
     */
    suspend fun saveArchive(archive: FullSyncData) {

        // Groups come first; the remaining types follow in this method's fixed order, with each
        // feature type table written before its features.
        groupRepository.updateFromRemote(
            archive.groups
                .filter { it.deletedAt == null }
                .map { it.toGroupEntity() }
        )
        // Deletion is a hard delete by uuid, so the local row is removed rather than flagged; a
        // uuid not present locally is simply handed to the repository.
        archive.groups
            .filter { it.deletedAt != null }
            .forEach { groupRepository.hardDeleteByUuid(it.uuid) }


        bookRepository.updateFromRemote(
            archive.books
                .filter { it.deletedAt == null }
                .map { it.toBookEntity() }
        )
        archive.books
            .filter { it.deletedAt != null }
            .forEach { bookRepository.hardDeleteByUuid(it.uuid) }


        noteRepository.updateFromRemote(
            archive.notes
                .filter { it.deletedAt == null }
                .map { it.toNoteEntity() }
        )
        archive.notes
            .filter { it.deletedAt != null }
            .forEach { noteRepository.hardDeleteByUuid(it.uuid) }


        sceneTagRepository.updateFromRemote(
            archive.sceneTags
                .filter { it.deletedAt == null }
                .map { it.toSceneTagEntity() }
        )
        // Same live-then-deleted split as the other types; only the lambda parameter is named
        // here.
        archive.sceneTags
            .filter { it.deletedAt != null }
            .forEach { tag ->
                // Named database operation wrapping the hard delete
                sceneTagRepository.hardDeleteByUuid(tag.uuid)
            }


        sceneRepository.updateFromRemote(
            archive.scenes
                .filter { it.deletedAt == null }
                .map { it.toSceneEntity() }
        )
        archive.scenes
            .filter { it.deletedAt != null }
            .forEach { sceneRepository.hardDeleteByUuid(it.uuid) }


        characterRepository.updateFromRemote(
            archive.characters
                .filter { it.deletedAt == null }
                .map { it.toCharacterEntity() }
        )
        archive.characters
            .filter { it.deletedAt != null }
            .forEach { characterRepository.hardDeleteByUuid(it.uuid) }


        // Appearance feature types are deleted through hardDelete rather than hardDeleteByUuid,
        // but it is still given the uuid.
        appearanceFeatureTypeRepository.updateFromRemote(
            archive.appearanceFeatureTypes
                .filter { it.deletedAt == null }
                .map { it.toAppearanceFeatureEntity() }
        )
        archive.appearanceFeatureTypes
            .filter { it.deletedAt != null }
            .forEach { appearanceFeatureTypeRepository.hardDelete(it.uuid) }


        // Appearance features map through the generic toEntity extension, chosen by the receiver's
        // response type.
        appearanceFeatureRepository.updateFromRemote(
            archive.appearanceFeatures
                .filter { it.deletedAt == null }
                .map { it.toEntity() }
        )
        archive.appearanceFeatures
            .filter { it.deletedAt != null }
            .forEach { appearanceFeatureRepository.hardDeleteByUuid(it.uuid) }


        // Types and features share the mapper name toPersonalityFeatureEntity; Kotlin picks the
        // overload from the receiver type, so each list keeps its own entity type.
        personalityFeatureTypeRepository.updateFromRemote(
            archive.personalityFeatureTypes
                .filter { it.deletedAt == null }
                .map { it.toPersonalityFeatureEntity() }
        )
        archive.personalityFeatureTypes
            .filter { it.deletedAt != null }
            .forEach { personalityFeatureTypeRepository.hardDeleteByUuid(it.uuid) }


        personalityFeatureRepository.updateFromRemote(
            archive.personalityFeatures
                .filter { it.deletedAt == null }
                .map { it.toPersonalityFeatureEntity() }
        )
        archive.personalityFeatures
            .filter { it.deletedAt != null }
            .forEach { personalityFeatureRepository.hardDeleteByUuid(it.uuid) }


        // Relation types and relations likewise share the mapper name toRelationFeatureEntity,
        // resolved by receiver type.
        relationFeatureTypeRepository.updateFromRemote(
            archive.relationTypes
                .filter { it.deletedAt == null }
                .map { it.toRelationFeatureEntity() }
        )
        archive.relationTypes
            .filter { it.deletedAt != null }
            .forEach { relationFeatureTypeRepository.hardDeleteByUuid(it.uuid) }


        relationFeatureRepository.updateFromRemote(
            archive.relations
                .filter { it.deletedAt == null }
                .map { it.toRelationFeatureEntity() }
        )
        archive.relations
            .filter { it.deletedAt != null }
            .forEach { relationFeatureRepository.hardDeleteByUuid(it.uuid) }
        // The server keeps no two-sided mark (the stored rows came back without it): worked out
        // again from each relation's reverse, once the deleted ones are gone.
        SyncRelationFeatures(arrayListOf(), relationFeatureRepository).syncAndUpdateTwoSided()


        // Worlds are applied after the whole character block, and deleted worlds go through
        // hardDelete with the uuid.
        worldRepository.updateFromRemote(
            archive.worlds
                .filter { it.deletedAt == null }
                .map { it.toWorldEntity() }
        )
        archive.worlds
            .filter { it.deletedAt != null }
            .forEach { worldRepository.hardDelete(it.uuid) }


        // World features use the syncFeatureUpdates extension instead of updateFromRemote, and it
        // takes an ArrayList, so the filtered list is wrapped in one.
        worldFeatureRepository.syncFeatureUpdates(ArrayList(
            archive.worldFeatures
                .filter { it.deletedAt == null }
                .map { it.toWorldFeatureEntity() }
        ))
        archive.worldFeatures
            .filter { it.deletedAt != null }
            .forEach { worldFeatureRepository.hardDeleteByUuid(it.uuid) }


        // Sections are applied by the top-level applyRemoteSectionsContinuation, which receives an
        // ArrayList of entities together with the section repository to write into.
        applyRemoteSectionsContinuation(ArrayList(
            archive.worldFeatureSections
                .filter { it.deletedAt == null }
                .map { it.toWorldFeatureSectionEntity() }
        ), worldFeatureSectionRepository)
        archive.worldFeatureSections
            .filter { it.deletedAt != null }
            .forEach { worldFeatureSectionRepository.hardDelete(it.uuid) }


        // Section elements come last, after the worlds, features and sections they sit under in
        // this order.
        worldFeatureSectionElementRepository.updateFromRemote(
            archive.worldFeatureSectionElements
                .filter { it.deletedAt == null }
                .map { it.toWorldFeatureSectionElementEntity() }
        )
        archive.worldFeatureSectionElements
            .filter { it.deletedAt != null }
            .forEach { worldFeatureSectionElementRepository.hardDelete(it.uuid) }
    }

    /**
     * Reads the archive as a zip and fills sixteen lists by file name, then packs them into a
     * FullSyncData. Lists whose file is absent stay empty. If two entries share a base name, both
     * decode into the same list and their items accumulate.
     */
    fun parseArchive(archive: ResponseBody): FullSyncData {
        val appearanceFeatures = arrayListOf<AppearanceFeatureResponseModel>()
        val appearanceFeatureTypes = arrayListOf<AppearanceFeatureTypeResponseModel>()
        val books = arrayListOf<BookResponseModel>()
        val characters = arrayListOf<CharacterResponseModel>()
        val groups = arrayListOf<GroupResponseModel>()
        val notes = arrayListOf<NoteResponseModel>()
        val personalityFeatures = arrayListOf<PersonalityFeatureResponseModel>()
        val personalityFeatureTypes = arrayListOf<PersonalityFeatureTypeResponseModel>()
        val relations = arrayListOf<RelationFeatureResponseModel>()
        val relationTypes = arrayListOf<RelationFeatureTypeResponseModel>()
        val scenes = arrayListOf<SceneResponseModel>()
        val sceneTags = arrayListOf<SceneTagResponseModel>()
        val worlds = arrayListOf<WorldResponseModel>()
        val worldFeatures = arrayListOf<WorldFeatureResponseModel>()
        val worldFeatureSections = arrayListOf<WorldFeatureSectionResponseModel>()
        val worldFeatureSectionElements = arrayListOf<WorldFeatureSectionElementResponseModel>()

        // Both use blocks close the zip stream and the response body even when decoding throws
        // partway through.
        archive.use { resp ->
            ZipInputStream(resp.byteStream()).use { zip ->

                var entry = zip.nextEntry
                // nextEntry returns null after the last entry, which ends the loop.
                while (entry != null) {

                    // Only the part after the last slash is matched, so "data/BOOK.json" and
                    // "BOOK.json" both reach the book list. A directory entry such as "data/"
                    // yields an empty name and falls to the else branch.
                    val fileName = entry.name.substringAfterLast("/")

                    // The whole entry is buffered in memory before decoding; for example, a 20 KiB
                    // entry is read in three passes of at most 8 KiB each.
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not of
                    // the whole archive.
                    while (zip.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }

                    // Entries are decoded as UTF-8 text.
                    val jsonStr = output.toString(Charsets.UTF_8.name())
                    // A blank entry becomes an empty list instead of being passed to the decoder,
                    // which would throw on empty input. Unknown file names also give an empty
                    // list, so they are read but ignored.
                    val list = when (fileName) {
                        "APPEARANCE_FEATURE_TYPE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(AppearanceFeatureTypeResponseModel.serializer()), jsonStr)

                        "APPEARANCE_FEATURE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(AppearanceFeatureResponseModel.serializer()), jsonStr)

                        "PERSONALITY_FEATURE_TYPE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(PersonalityFeatureTypeResponseModel.serializer()), jsonStr)

                        "PERSONALITY_FEATURE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(PersonalityFeatureResponseModel.serializer()), jsonStr)

                        "CHARACTERS_RELATION_TYPE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(RelationFeatureTypeResponseModel.serializer()), jsonStr)

                        "CHARACTERS_RELATION.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(RelationFeatureResponseModel.serializer()), jsonStr)

                        "SCENE_TAG.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(SceneTagResponseModel.serializer()), jsonStr)

                        "SCENE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(SceneResponseModel.serializer()), jsonStr)

                        "WORLD.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(WorldResponseModel.serializer()), jsonStr)

                        "WORLD_FEATURE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(WorldFeatureResponseModel.serializer()), jsonStr)

                        "WORLD_FEATURE_SECTION.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(WorldFeatureSectionResponseModel.serializer()), jsonStr)

                        "WORLD_FEATURE_SECTION_ELEMENT.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(WorldFeatureSectionElementResponseModel.serializer()), jsonStr)

                        "GROUP.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(GroupResponseModel.serializer()), jsonStr)

                        "BOOK.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(BookResponseModel.serializer()), jsonStr)

                        "CHARACTER.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(CharacterResponseModel.serializer()), jsonStr)

                        "NOTE.json" -> if (jsonStr.isBlank()) emptyList() else json.decodeFromString(
                            ListSerializer(NoteResponseModel.serializer()), jsonStr)

                        else -> emptyList()
                    }

                    // The casts are unchecked and rely on each name here decoding to the same
                    // model type in the when above. A file name added to one block must be added
                    // to the other with the same type.
                    when (fileName) {
                        "APPEARANCE_FEATURE_TYPE.json" -> appearanceFeatureTypes.addAll(list as List<AppearanceFeatureTypeResponseModel>)
                        "APPEARANCE_FEATURE.json" -> appearanceFeatures.addAll(list as List<AppearanceFeatureResponseModel>)
                        "PERSONALITY_FEATURE_TYPE.json" -> personalityFeatureTypes.addAll(list as List<PersonalityFeatureTypeResponseModel>)
                        "PERSONALITY_FEATURE.json" -> personalityFeatures.addAll(list as List<PersonalityFeatureResponseModel>)
                        "CHARACTERS_RELATION_TYPE.json" -> relationTypes.addAll(list as List<RelationFeatureTypeResponseModel>)
                        "CHARACTERS_RELATION.json" -> relations.addAll(list as List<RelationFeatureResponseModel>)
                        "SCENE_TAG.json" -> sceneTags.addAll(list as List<SceneTagResponseModel>)
                        "SCENE.json" -> scenes.addAll(list as List<SceneResponseModel>)
                        "WORLD.json" -> worlds.addAll(list as List<WorldResponseModel>)
                        "WORLD_FEATURE.json" -> worldFeatures.addAll(list as List<WorldFeatureResponseModel>)
                        "WORLD_FEATURE_SECTION.json" -> worldFeatureSections.addAll(list as List<WorldFeatureSectionResponseModel>)
                        "WORLD_FEATURE_SECTION_ELEMENT.json" -> worldFeatureSectionElements.addAll(list as List<WorldFeatureSectionElementResponseModel>)
                        "GROUP.json" -> groups.addAll(list as List<GroupResponseModel>)
                        "BOOK.json" -> books.addAll(list as List<BookResponseModel>)
                        "CHARACTER.json" -> characters.addAll(list as List<CharacterResponseModel>)
                        "NOTE.json" -> notes.addAll(list as List<NoteResponseModel>)
                    }

                    // Closing the current entry before asking for the next one moves the stream to
                    // the following entry's data.
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
        }

        // The arguments are positional, so their order must follow the parameter order of
        // FullSyncData's constructor.
        return FullSyncData(
            appearanceFeatures,
            appearanceFeatureTypes,
            books,
            characters,
            groups,
            notes,
            personalityFeatures,
            personalityFeatureTypes,
            relations,
            relationTypes,
            scenes,
            sceneTags,
            worlds,
            worldFeatures,
            worldFeatureSections,
            worldFeatureSectionElements,
        )
    }
    /**
     * Asks the server to seed common entities before a full sync. Any exception is swallowed and a
     * failed response returns, so the sync goes on whatever happens here.
     */
    suspend fun seedCommonEntities() {
        try {
            // The call is made inside with(AuthApi), so seedCommonEntities is resolved in that
            // scope with authApi as its receiver.
            val resp = with(AuthApi) { authApi.seedCommonEntities() }
            if (!resp.isSuccessful) return
        } catch (e: Exception) {
        }
    }

    /**
     * Runs one full sync: seed, read the sync times, download, parse, save, then record the new
     * time. The time is taken before the download but written only after saveArchive returns, so
     * each step's exception leaves the stored times unchanged.
     */
    suspend fun fullSync() {
        seedCommonEntities()

        // The personality type time is read through the lastSyncPersonalityType property; every
        // other time is read by its key string. The set must match the sixteen values written in
        // updateLastSyncTimestamps.
        val lastSyncTimestamps = listOf(
            (preferences.preferences.longPref("LAST_SYNC_APPEARANCE").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_APPEARANCE_TYPE").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_BOOK").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_BOOK_GROUPS").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_CHARACTERS").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_NOTE").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_PERSONALITY").get() as Long),
            (preferences.lastSyncPersonalityType.get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_RELATION").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_RELATION_TYPE").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_SCENE").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_SCENE_TAGS").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_WORLDS").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURES").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTIONS").get() as Long),
            (preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS").get() as Long)
        )

        // The oldest stored time wins, so no type is fetched from later than its own last sync.
        // For example, 1,000 and 2,000 give 1,000; if any value is 0, the request starts from 0.
        val updatedFrom = lastSyncTimestamps.minOrNull() ?: 0L
        // Subtracting 300,000 ms means the next run asks from five minutes before this run's clock
        // reading. For example, 1,000,000,000 is stored as 999,700,000, so changes in that window
        // are fetched twice rather than missed.
        val newTimestamp = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000) // сдвиг в прошлое
        // A start of 0 means a first or reset sync; deleted rows are then excluded from the
        // request, since there is nothing local to delete.
        val excludeDeleted = updatedFrom == 0L

        try {
            // The third argument is always an empty list here.
            val archive = authApi.getFullSync(
                updatedFrom,
                excludeDeleted,
                emptyList()
            )

            // The body is fully read and closed by parseArchive before anything is written
            // locally.
            val parsed = parseArchive(archive)

            parsed.apply {
                saveArchive(this)
            }
            // Reached only when parsing and saving finished without throwing.
            updateLastSyncTimestamps(newTimestamp)
        } catch (e: Exception) {
            // Rethrowing hands every failure to the caller unchanged.
            throw e
        }
    }

    /**
     * Writes the same value to all sixteen sync-time preferences, one after another. Because
     * fullSync only calls this after a successful save, all the stored times normally stay equal,
     * and the minimum in fullSync equals each of them.
     */
    suspend fun updateLastSyncTimestamps(newTimestamp: Long) {
        preferences.preferences.longPref("LAST_SYNC_APPEARANCE").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_APPEARANCE_TYPE").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_BOOK").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_BOOK_GROUPS").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_CHARACTERS").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_NOTE").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_PERSONALITY").saveValue(newTimestamp)
        preferences.lastSyncPersonalityType.saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_RELATION").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_RELATION_TYPE").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_SCENE").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_SCENE_TAGS").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_WORLDS").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURES").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTIONS").saveValue(newTimestamp)
        preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS").saveValue(newTimestamp)
    }
}
