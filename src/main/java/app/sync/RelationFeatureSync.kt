/*
 * Keeps local relation features, which are typed links from a source character to a destination
 * character, in step with a remote API, and provides the create, update and delete calls the app
 * uses. Local deletes only mark rows. deleteMarkedRelationFeatures later removes them on the
 * server and then locally. uploadPendingRelationFeatures pages through rows not yet uploaded, and
 * handleErrorResponse repairs local data when the server rejects a batch. pullRelationFeatures
 * fetches changes since a stored timestamp. The two-sided flag is kept by looking up the
 * counterpart row with the destination uuid passed first and the source uuid second.
 */
package app.sync

import android.util.Log
import app.mapper.RelationFeatureMapper
import app.prefs.AppPreferences
import app.sync3.CharacterRepository
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.SyncRelationFeatures
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.RelationFeatureModel
import com.qualeren.data.network.model.RelationFeatureResponseModel
import com.qualeren.data.network.model.toRelationFeatureEntity
import com.qualeren.data.network.model.toRelationsFeatureModel
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.enums.RelationFeatureTypeType
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds no state of its own: rows live in the repositories, and the pull timestamp lives under the
 * LAST_SYNC_RELATION preference.
 */
class RelationFeatureSync(
    val relationFeatureTypeRepository: RelationFeatureTypeRepository,
    val relationFeatureRepository: RelationFeatureRepository,
    val characterRepository: CharacterRepository,
    val preferences: AppPreferences,
    val api: AuthApi,
) {
    /**
     * Copies the uuids of the linked type, source and destination into the plain uuid fields of
     * every row, deleted rows included. If reading a link throws, the exception is swallowed and
     * that row is not saved, though fields assigned before the failure stay set on the in-memory
     * object.
     */
    suspend fun normalizeRelationFeatures() {
        val list = relationFeatureRepository.getAll(includeDeleted = true)
        list.forEach {
            try {
                it.relationFeatureTypeUuid = it.type.target.uuid
                it.sourceUuid = it.source.target.uuid
                it.destinationUuid = it.destination.target.uuid
                relationFeatureRepository.update(it)
            }catch (_: Exception){

            }

        }
    }
    suspend fun findRelationFeature(to: String,from:String): RelationFeature? {
        // Passes both uuids through in the given order and returns null when no row matches.
        return relationFeatureRepository.getByUuidAndSourceUuid(to,from)?.let {
            RelationFeatureMapper.toRelationFeature(
                it
            )
        }
    }

    suspend fun getRelationFeaturesOfCharacter(bookCharacter: BookCharacter): List<RelationFeature> {

        return relationFeatureRepository.getAllBySourceUuid(bookCharacter.uuid).map {
            RelationFeatureMapper.toRelationFeature(it)
        }
    }

    /**
     * Keeps non-deleted relations that touch the character and whose other end is not a character
     * of the same book. Example: with A and B in book 1 and C in book 2, A→B is dropped while A→C
     * and C→A are kept. An end the character repository cannot find yields null, which differs
     * from any non-null bookUuid, so that relation is kept.
     */
    suspend fun getRelationFeaturesInBook(bookCharacter: BookCharacter): List<RelationFeature> {
        return relationFeatureRepository.getAll(includeDeleted = false).filter {
            it.sourceUuid == bookCharacter.uuid ||it.destinationUuid == bookCharacter.uuid
        }.filter {
            it.sourceUuid == bookCharacter.uuid ||
                   characterRepository.getByUuid(it.sourceUuid)?.bookUuid != bookCharacter.bookUuid
        }.filter {
            it.destinationUuid == bookCharacter.uuid ||
                    characterRepository.getByUuid(it.destinationUuid)?.bookUuid != bookCharacter.bookUuid
        }.map{
            RelationFeatureMapper.toRelationFeature(it)
        }
    }

    suspend fun addRelationFeature(relationFeature: RelationFeature,needAdding:Boolean):RelationFeature?{
        // The `!!` calls require the source id, destination id and type id to exist locally;
        // otherwise a NullPointerException is thrown before anything is written.
        val uuidSource = characterRepository.getById(relationFeature.sourceId)!!.uuid
        val uuidDestination = characterRepository.getById(relationFeature.destinationId)!!.uuid
        val uuidType = relationFeatureTypeRepository.box.get(relationFeature.type.id)!!.uuid

        relationFeature.sourceUuid = uuidSource
        relationFeature.destinationUuid = uuidDestination
        relationFeature.relationFeatureTypeUuid = uuidType

        // The counterpart is looked up before the needAdding branch, but it is only used when
        // needAdding is false.
        val relationFeatureEntity = relationFeatureRepository.getByUuidAndSourceUuid(uuidDestination,uuidSource)

        // When needAdding is set and this relation already exists (same direction), only its
        // comment changes and no new relation is created.
        val storedRelation = if (needAdding) relationFeatureRepository.getByUuidAndSourceUuid(uuidSource, uuidDestination) else null
        if (storedRelation != null) {
            storedRelation.comment = relationFeature.comment
            return relationFeatureRepository.getById(relationFeatureRepository.update(storedRelation))?.let {
                RelationFeatureMapper.toRelationFeature(
                    it
                )
            }
        }

        // Only a counterpart of the same type makes the pair two-sided. Both flags are set, and
        // the counterpart takes this comment, so the two rows show the same text.
        if (!needAdding && relationFeatureEntity != null && relationFeatureEntity.relationFeatureTypeUuid == uuidType) {
            relationFeature.isTwoSided = true
            relationFeatureEntity.isTwoSided = true
            relationFeatureEntity.comment = relationFeature.comment
            relationFeatureRepository.update(relationFeatureEntity)
        }

        // Built after the uuids and the two-sided flag were assigned above, so the saved row
        // carries them.
        val newRelationFeature = RelationFeatureMapper.toRelationFeatureEntity(relationFeature)

        // The value returned by update is used as the row id when reloading. A failed reload gives
        // null.
        return relationFeatureRepository.getById(relationFeatureRepository.update(newRelationFeature))?.let {
            RelationFeatureMapper.toRelationFeature(
                it
            )
        }
    }

    suspend fun updateRelationFeature(
        relationFeature: RelationFeature,
        leftSided:Boolean): RelationFeature? {
        // This row is saved first, whatever happens to the counterpart afterwards.
        val newRelationFeature = RelationFeatureMapper.toRelationFeatureEntity(relationFeature)
        val newItem= relationFeatureRepository.getById(relationFeatureRepository.update(newRelationFeature))

        // A one-sided edit returns without reading or changing the counterpart.
        if(leftSided){
            return newItem?.let {
                RelationFeatureMapper.toRelationFeature(
                    it
                )
            }
        }

        val relationFeatureEntity = relationFeatureRepository.getByUuidAndSourceUuid(relationFeature.destinationUuid,relationFeature.sourceUuid)

        // These are two separate checks. The first handles a counterpart of the same type. The
        // second only runs when the types differ and this relation is two-sided. If the types
        // differ and the relation is one-sided, the counterpart is left untouched.
        if(relationFeatureEntity != null) {
            if (relationFeatureEntity.relationFeatureTypeUuid == relationFeature.relationFeatureTypeUuid){
                relationFeatureEntity.isTwoSided = true
                relationFeatureEntity.comment = relationFeature.comment
                relationFeatureRepository.update(relationFeatureEntity)

            }

            if (relationFeature.isTwoSided && relationFeature.relationFeatureTypeUuid != relationFeatureEntity.relationFeatureTypeUuid){
                relationFeatureEntity.relationFeatureTypeUuid = relationFeature.relationFeatureTypeUuid
                // The uuid field and the linked target are both changed. normalizeRelationFeatures
                // copies the target's uuid back into the field, so changing only one of them would
                // be undone or left inconsistent.
                relationFeatureEntity.type.target = RelationFeatureTypeMapper.toRelationFeatureTypeEntity(relationFeature.type)
                relationFeatureEntity.isTwoSided = true
                relationFeatureEntity.comment = relationFeature.comment
                relationFeatureRepository.update(relationFeatureEntity)
            }
        }

        return newItem?.let {
            RelationFeatureMapper.toRelationFeature(
                it
            )
        }
    }

    /**
     * A soft delete: the row stays with isDeleted set until deleteMarkedRelationFeatures removes
     * it.
     */
    suspend fun deleteRelationFeature(id:Long){
        val relationFeature = relationFeatureRepository.getById(id)
        relationFeature?.let {
            it.isDeleted = true
            relationFeatureRepository.update(it)
        }
        // An unknown id changes nothing.
        if (relationFeature == null) return
        val relationFeatureEntity = relationFeatureRepository.getByUuidAndSourceUuid(relationFeature.destinationUuid,relationFeature.sourceUuid)
        // The counterpart stops being two-sided only if it has the same type, matching the rule
        // used when the pair was formed.
        if(relationFeatureEntity != null && relationFeatureEntity.relationFeatureTypeUuid == relationFeature.relationFeatureTypeUuid){
            relationFeatureEntity.isTwoSided = false
            relationFeatureRepository.update(relationFeatureEntity)
        }
    }
    suspend fun deleteRemoteRelationFeature(uuid:String){
        val relationFeature = relationFeatureRepository.getByUuid(uuid)?:return
        val result = api.deleteRelationFeatures(relationFeature.uuid)
        // Only 204 and 404 remove the local row. With 404 the server does not hold the row, so the
        // local copy can go too. Any other code leaves the row marked for a later retry, and
        // exceptions from the API reach the caller.
        when(result.code()){
            204 -> relationFeatureRepository.hardDeleteById(relationFeature.id)
            404 -> relationFeatureRepository.hardDeleteById(relationFeature.id)
        }

    }
    suspend fun deleteMarkedRelationFeatures(){
        val deletedRelation = relationFeatureRepository.getDeleted()
        // Each row is tried on its own, so one failure does not stop the rest.
        deletedRelation.forEach {
            try {
                deleteRemoteRelationFeature(it.uuid)
            }catch (_:Exception){

            }
        }
    }
    suspend fun uploadPendingRelationFeatures() {
        // Pending deletions are sent before any upload.
        deleteMarkedRelationFeatures()
        try {
            val limit: Long = 50
            var offset: Long = 0
            while (true) {
                val newItems = relationFeatureRepository.getPagedNotUploaded(
                    offset = offset, limit = limit
                )
                if(newItems.isEmpty()) break
                // A row is sent only once its source, destination and type are linked and none of
                // them still awaits upload. Other rows stay not-uploaded and are tried again on a
                // later run.
                val bookmarks: List<RelationFeatureModel> = newItems.filter {
                    with(it) {
                        source.target != null && destination.target != null && type.target != null
                                && !source.target.needToUpload && !destination.target.needToUpload
                                && !type.target.needToUpload
                    }
                }.map { it.toRelationsFeatureModel() }

                // A page with no eligible rows is skipped and the loop moves on to the next page.
                if(bookmarks.isNotEmpty()){
                    // A null result covers both a rejected batch, after its repair, and a
                    // successful reply with an empty body.
                    val result = handleErrorResponse(api.uploadRelationFeatures(bookmarks))
                    if (result != null) {
                        val newItems = result.filter { it.deletedAt == null }.map{
                            it.toRelationFeatureEntity()
                        }
                        SyncRelationFeatures(ArrayList(newItems), relationFeatureRepository).updateNewerRelations()
                        // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                        offset -= result.size
                    }
                    // Relations the server reports as deleted are removed locally without a
                    // soft-delete step.
                    result?.filter { it.deletedAt != null }?.forEach {
                       relationFeatureRepository.hardDeleteByUuid(it.uuid)
                    }
                }
                // Example: at offset 0, fifty rows are read and the server returns 50, so the
                // offset goes -50 then +50 and the next read starts at 0 again. If the server
                // returns 30, the next read starts at 20.
                offset += limit
            }
        }catch (e:Exception){
            // Any exception ends the whole loop. The rows left over wait for the next run.
            Log.e("fixBug404:fix",e.message.toString())
        }
    }
    /** Get the response for further processing. Returns null if there's nothing to return. **/
    suspend fun handleErrorResponse(response: Response<List<RelationFeatureResponseModel>>): List<RelationFeatureResponseModel>? {
        // A successful reply returns its body, which may be null.
        if (response.isSuccessful) return response.body()
        when (response.code()) {
            400 -> {
                val error = response.errorBody()?.string()
                // Handles a 400 error whose body mentions a duplicate. Server relations are read
                // page by page, with no time limit and without deleted ones. On each page, the
                // first limit not-uploaded local rows (always from offset 0) are compared with it,
                // and a row with the same source, destination and type takes the uuid of the first
                // server match.
                if (error != null && error.contains("Duplicate relation")) {
                    // Take over the server uuids of matching local relations
                    val limit: Long = 50
                    var offset: Long = 0
                    while (true) {
                        val newItems = api.getRelationFeatures(
                            updatedFrom = 0, excludeDeleted = true, offset = offset, limit = limit
                        )
                        relationFeatureRepository.getPagedNotUploaded(offset = 0, limit = limit)
                            .forEach { relationFeature ->
                                relationFeature.apply {
                                    val match = newItems.results.filter {
                                        sourceUuid == it.source && destinationUuid == it.destination && relationFeatureTypeUuid == it.relationType
                                    }
                                    if (match.isNotEmpty()) {
                                        uuid = match.first().uuid
                                        relationFeatureRepository.update(relationFeature)
                                    }
                                }
                            }
                        // A short page ends the loop. With 120 server rows, the pages hold 50, 50
                        // and 20, and the loop stops after the third.
                        if (newItems.results.size < limit) break
                        offset += limit
                    }
                }
            }
            404 -> try {
                // The body is parsed as JSON and written back out as a string for the regexes. A
                // body that is missing or not JSON throws, and the catch returns null.
                val errorRespObj = JSONObject(response.errorBody()?.string())
                val errorResp = errorRespObj.toString()
                // Takes the run of lowercase hex digits and hyphens after "uuid=". Without it,
                // nothing is changed.
                val uuid = """uuid=([a-f0-9\-]+)""".toRegex().find(errorResp)?.groups?.get(1)?.value
                    ?: return null
                val reason = """"reason":"([\w]+)""".toRegex().find(errorResp)?.groups?.get(1)?.value
                // When the missing item is a relation type: a known custom type is saved again
                // through update. A known non-custom type is saved again only if no other
                // non-deleted type with the same non-zero type value exists. Otherwise its
                // relations are pointed at the match with the lowest id and the type itself is
                // removed.
                if (reason == "CharactersRelationTypeModel") {
                    relationFeatureTypeRepository.getByUuid(uuid)?.let {relationFeatureType ->
                        if (relationFeatureType.type == RelationFeatureTypeType.CUSTOM.id) {
                            relationFeatureTypeRepository.update(relationFeatureType)
                        } else {
                            relationFeatureTypeRepository.box.all.sortedBy { it.id }.filter { !it.isDeleted }
                                .filter {
                                    it.type != 0L && it.uuid != uuid && relationFeatureType.type == it.type
                                }.let { sameTypes ->
                                    if (sameTypes.isEmpty()) {
                                        relationFeatureTypeRepository.update(relationFeatureType)
                                    } else {
                                        // Selected by the local id of the type, so this works even
                                        // though the uuid being replaced belongs to this type.
                                        relationFeatureRepository.getAllByTypeId(relationFeatureType.id).map {
                                            it.relationFeatureTypeUuid = sameTypes.first().uuid
                                            relationFeatureRepository.update(it)
                                        }
                                        relationFeatureTypeRepository.hardDeleteByUuid(uuid)
                                    }
                                }
                        }
                    } ?: relationFeatureTypeRepository.add(RelationFeatureTypeEntity(uuid = uuid, name = "fix"))
                } else if (reason == "CharacterModel"){
                    val character = characterRepository.getByUuid(uuid)
                    character?.needToUpload = true
                    character?.let { characterRepository.update(it) }
                 }
            } catch (e: Exception) {
                return null
            }
        }
        // Every other failure code, and every repair path above, returns null to the caller.
        return null
    }
    suspend fun pullRelationFeatures() {
        // five minutes before the current time
        val newLastSync = AppUtils.getNtpTimeMillis() - 300_000
        val limit: Long = 50
        // The stored preference is read through Number and converted to Long. A value of 0 means a
        // full download.
        val lastSync = (preferences.preferences.longPref("LAST_SYNC_RELATION").get() as Number).toLong()
        var offset: Long = 0
        while (true) {
            val newItems = api.getRelationFeatures(
                updatedFrom = lastSync, excludeDeleted = lastSync == 0L, offset = offset, limit = limit
            )
            val models = newItems.results.filter { it.deletedAt == null }.map {
                it.toRelationFeatureEntity()
            }
            // Live rows are saved first. Rows the server marks deleted are then removed by uuid.
            relationFeatureRepository.updateFromRemote(models)
            val deleteBookMarks = newItems.results.filter { it.deletedAt != null }
            deleteBookMarks.forEach {
                relationFeatureRepository.hardDeleteByUuid(it.uuid)
            }



            // Paging stops on a short page, as in handleErrorResponse.
            if (newItems.results.size < limit) break
            offset += limit
        }
        // The server keeps no two-sided mark: worked out again from each relation's reverse, as the
        // full update does, once every page is stored.
        SyncRelationFeatures(arrayListOf(), relationFeatureRepository).syncAndUpdateTwoSided()
        // The timestamp moves forward only after every page and the two-sided pass succeed. An
        // exception leaves the old value, so the next pull covers the same range again.
        preferences.preferences.longPref("LAST_SYNC_RELATION").set(newLastSync)
    }

    suspend fun syncAll() {
        // Deletions are sent here and again at the start of uploadPendingRelationFeatures. Upload
        // failures are caught inside that call. A pull failure is swallowed here and leaves the
        // timestamp unchanged.
        deleteMarkedRelationFeatures()
        try {
            uploadPendingRelationFeatures()
            pullRelationFeatures()
        }catch (_:Exception){

        }
    }
}
