/*
 * Keeps local personality features in step with the server and with each character's book steps.
 * Writes go through the feature repository and then refresh the book steps. syncAll first removes
 * duplicate features, then uploads pending features page by page, then pulls server changes since
 * the stored sync time. Upload errors are sent to resolveUploadError, which may add or repair a
 * type, or mark a character for upload, so that a later pass can succeed.
 */
package app.sync

import app.mapper.PersonalityFeatureMapper
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.updateBookSteps
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.PersonalityFeatureResponseModel
import com.qualeren.data.network.model.toPersonalityFeatureEntity
import com.qualeren.data.network.model.toPersonalityFeatureModel
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import org.json.JSONObject
import retrofit2.Response

class PersonalityGateway(
    private val typeRepository: PersonalityFeatureTypeRepository,
    private val featureRepository: PersonalityFeatureRepository,
    private val characterRepository: CharacterRepository,
    private val bookRepository: BookRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi
) {

    // Save feature and refresh book steps
    suspend fun saveFeature(feature: PersonalityFeature) {
        val characterId = feature.characterId
        // Both lookups use !!, so a missing character or type throws before anything is written;
        // the uuids are set before mapping so the entity carries them.
        feature.characterUuid = characterRepository.getById(characterId)!!.uuid
        feature.personalityFeatureTypeUuid = typeRepository.getById(feature.type.id)!!.uuid
        val entity = PersonalityFeatureMapper.toEntity(feature)
        featureRepository.updateFromRemote(entity)
        refreshCharacterSteps(characterId)
    }

    // Push local deletions, then remove duplicate features of the same type per character
    suspend fun deduplicateFeatures() {
        featureRepository.getDeleted().forEach { deleted ->
            try {
                // Failures are swallowed one item at a time so one bad delete does not stop the
                // rest; an item stays marked deleted and is tried again on the next call.
                deleteFeatureRemote(deleted.uuid)
            } catch (_: Exception) {
            }
        }

        val features = featureRepository.getAll(includeDeleted = false)

        for ((chaUuid, chaFeatures) in features.groupBy {it.characterUuid}) {
            val knownFeatures = chaFeatures.filter { !it.personalityFeatureTypeUuid.isBlank() }
            for ((pftUuid, pftFeatures) in knownFeatures.groupBy { it.personalityFeatureTypeUuid }) {
                // Example: three features of one character and type with createTimestamp 5, 2 and
                // 9 keep the one at 2 and delete those at 5 and 9; features with a blank type uuid
                // are never grouped or deleted here.
                if (pftFeatures.size > 1) {
                    val orderedFeatures = pftFeatures.sortedBy { it.createTimestamp }
                    val duplicates = orderedFeatures.drop(1)
                    duplicates.forEach { feature ->
                        try {
                            featureRepository.delete(feature.id, true)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
    }

    // Delete feature locally and refresh character steps
    suspend fun updateFeatureBookSteps(id: Long) {
        // The feature is read before the delete so its character id is still known for the step
        // refresh.
        val feature = featureRepository.get(id)
        featureRepository.delete(id, false)
        feature?.let { refreshCharacterSteps(it.character.targetId) }
    }

    // Delete feature on the server and, once gone there, locally
    suspend fun deleteFeatureRemote(uuid: String) {
        val featureEntity = featureRepository.getByUuid(uuid) ?: return
        val response = api.deletePersonalityFeatures(featureEntity.uuid)
        // Only 204 or 404 count as gone on the server; any other code keeps the local record, so
        // the delete is tried again later.
        if (response.code() == 204 || response.code() == 404) {
            featureRepository.hardDeleteByUuid(featureEntity.uuid)
        }
    }

    // Pull personality features from the server
    suspend fun pullPersonalityFeatures() {
        // The saved time is set five minutes before this pull began, so the next pull's window
        // overlaps the end of this one.
        val currentServerTime = AppUtils.getNtpTimeMillis() - 300_000
        val lastSync = preferences.preferences.longPref("LAST_SYNC_PERSONALITY").get() as Long

        var offset = 0L
        val limit = 50L

        while (true) {
            // The second argument is true only when the stored sync time is zero.
            val response = api.getPersonalityFeatures(
                lastSync,
                lastSync == 0L,
                offset,
                limit
            )

            val items = response.results

            val (toSave, toDelete) = items.partition { it.deletedAt == null }

            featureRepository.updateFromRemote(toSave.map { it.toPersonalityFeatureEntity() })

            toDelete.forEach { item ->
                featureRepository.hardDeleteByUuid(item.uuid)
            }

            // Example: 120 server items come back as pages of 50, 50 and 20 at offsets 0, 50 and
            // 100, and the short page ends the loop; exactly 100 items costs one extra, empty
            // request.
            if (items.size < limit) break
            offset += limit
        }

        // Saved only after every page succeeded; if a call throws, the old time stays and the next
        // pull covers the same range again.
        preferences.preferences.longPref("LAST_SYNC_PERSONALITY").saveValue(currentServerTime)

        assignCharacterNames()
    }

    // Handle feature upload error
    suspend fun resolveUploadError(response: Response<*>): List<PersonalityFeatureResponseModel>? {
        if (response.isSuccessful) {
            // A successful upload returns the response body, which the caller uses to mark rows as
            // uploaded.
            return response.body() as List<PersonalityFeatureResponseModel>?
        } else if (response.code() == 404) {
            try {
                // A null or non-JSON error body throws here; the catch below turns that into a
                // null result.
                val errorJson = JSONObject(response.errorBody()?.string()).toString()

                val missingUuid = Regex("uuid=([a-f0-9\\-]+)").find(errorJson)?.groupValues?.get(1)
                    ?: return null
                // The reason is matched against model class names to decide which local record to
                // repair.
                val reason = Regex("\"reason\":\"([\\w]+)").find(errorJson)?.groupValues?.get(1)
                if (reason == "PersonalityFeatureTypeModel") {
                    val type = typeRepository.getByUuid(missingUuid)
                    // The server lacks this type and so does the local box, so a placeholder
                    // with this uuid is added locally.
                    if (type == null) typeRepository.add(
                        PersonalityFeatureTypeEntity(
                            uuid = missingUuid,
                            name = "fix",
                            type = null
                        )
                    )
                    else {
                        if (type.type == PersonalityFeatureTypeType.CUSTOM.id) {
                            typeRepository.update(type)
                        } else {
                            val knownTypes = typeRepository.getAll()
                            // Candidates share the missing type's type value, are not type 0 and
                            // are not the missing uuid itself.
                            val similarTypes = knownTypes.filter { x ->
                                x.type != 0L && x.uuid != missingUuid && type.type == x.type
                            }

                            if (similarTypes.isEmpty()) {
                                typeRepository.update(type)
                            } else {
                                // Features of the missing type move to the last similar type, then
                                // the missing type is removed, so no feature points at it.
                                val fixedFeatures = featureRepository.getAllByTypeId(type.id)
                                fixedFeatures.forEach { feature ->
                                    feature.personalityFeatureTypeUuid = similarTypes.last().uuid
                                    featureRepository.update(feature)
                                }
                                typeRepository.hardDeleteFix(missingUuid)
                            }
                        }
                    }
                } else if (reason == "CharacterModel") {
                    val character = characterRepository.getByUuid(missingUuid)
                    // uploadPendingFeatures skips features whose character needs upload, so they
                    // wait until the character has been sent.
                    character?.needToUpload = true
                    character?.let { characterRepository.update(it) }
                }
            } catch (_: Exception) {
            }
        }

        // Every path except a successful response returns null, including a handled 404, so the
        // caller marks nothing uploaded from this batch.
        return null
    }

    // Assign a type to features that have none, by their position in the character's list
    suspend fun assignCharacterNames() {
        // Only features with a blank type uuid are touched, so running this again changes nothing
        // that already has a type.
        val characters = characterRepository.getAllWithDeleted(true)

        for (character in characters) {
            character.personality
                .forEachIndexed { idx, feature ->
                    if (!feature.personalityFeatureTypeUuid.isBlank()) return@forEachIndexed
                    // The list position decides the type id: the feature at index 2 gets the type
                    // with id 3; if none exists, the uuid stays blank.
                    val type = typeRepository.getByTypeId(idx + 1L)
                    feature.personalityFeatureTypeUuid = type?.uuid ?: ""
                    featureRepository.update(feature)
                }
        }
    }

    // Sync personality data
    suspend fun syncAll() {
        deduplicateFeatures()
        try {
            uploadPendingFeatures()
        } catch (_: Exception) {
            // A failed upload skips the pull entirely; a failed pull is swallowed.
            return
        }
        try {
            pullPersonalityFeatures()
        } catch (_: Exception) {
        }
    }

    // Upload pending feature data
    suspend fun uploadPendingFeatures() {
        deduplicateFeatures()

        val limit = 50L
        var offset = 0L

        while (true) {
            val pages = featureRepository.getPagedNotUploaded(offset, limit)

            // The loop ends only when the not-uploaded query returns an empty page.
            if (pages.isEmpty()) break

            // Features without a character or type, or whose character or type still needs upload,
            // are left out and stay not uploaded.
            val payloads = pages
                .filter { x -> x.character.target != null && x.type.target != null && x.character.target!!.needToUpload != true && x.type.target!!.needToUpload != true }
                .map { it.toPersonalityFeatureModel() }

            if (payloads.isNotEmpty()) {
                val response = api.uploadPersonalityFeatures(payloads)
                val responseModels = resolveUploadError(response)
                if (responseModels != null) {
                    val pages = responseModels.filter { it.deletedAt == null }.map { it.toPersonalityFeatureEntity() }
                    featureRepository.markEntitiesUploaded(pages)

                    responseModels.filter { it.deletedAt != null }.forEach { item ->
                        featureRepository.hardDeleteByUuid(item.uuid)
                    }
                    // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                    offset -= responseModels.size
                }
            }

            offset += limit
        }
    }

    // Update the character descriptions steps of the character's book
    suspend fun refreshCharacterSteps(characterId: Long) {
        // Returns quietly when the character or its book cannot be found.
        val bookId = characterRepository.getById(characterId)?.book?.targetId
            ?: return
        bookRepository.updateBookSteps(
            bookId,
            listOf(BookStepType.CHARACTER_DESCRIPTIONS, BookStepType.DETAILED_CHARACTER_DESCRIPTIONS)
        )
    }

    /**
     * Saves a feature as it is, without filling its character and type uuids, and then refreshes
     * the steps of its character's book.
     */
    suspend fun saveAndRefreshFeature(feature: PersonalityFeature) {
        featureRepository.update(PersonalityFeatureMapper.toEntity(feature))
        refreshCharacterSteps(feature.characterId)
    }

    /**
     * Copies character and type uuids from each feature's linked records, deleted features
     * included; a feature whose lookup throws is left as it was and the loop goes on.
     */
    suspend fun fixFeatureNames() {
        featureRepository.getAll(includeDeleted = true).forEach {
            try {
                it.personalityFeatureTypeUuid = it.type.target.uuid
                it.characterUuid = it.character.target.uuid
                featureRepository.update(it)
            } catch (_: Exception) {
            }
        }
    }
}
