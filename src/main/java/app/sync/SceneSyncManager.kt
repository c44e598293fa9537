/*
 * Keeps local scenes and scene tags in step with a remote API, and offers the local add, update,
 * read and delete operations on them. Every local scene change resets the owning book's scene
 * steps. A sync runs in three steps: push locally deleted rows, upload not-uploaded rows in pages
 * of 50, then download server changes since a stored cutoff. Scene uploads hold back scenes whose
 * book or tag is still waiting for upload, and a 404 that names a missing book or tag flags it so
 * it gets uploaded. syncScenes and syncSceneTags catch exceptions from the network steps.
 */
package app.sync

import android.util.Log
import app.util.AppUtils
import app.prefs.AppPreferences
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.SceneResponseModel
import com.qualeren.data.network.model.toSceneEntity
import com.qualeren.data.network.model.toSceneModel
import com.qualeren.data.network.model.toSceneTagEntity
import com.qualeren.data.network.model.toSceneTagModel
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.enums.BookStepType
import scenemapping.toEntity
import scenemapping.toScene
import tagmapping.toEntity
import tagmapping.toSceneTag
import app.usecase.GetSceneListParams
import retrofit2.Response
import app.sync3.BookRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.sync3.updateBookSteps
import java.io.Serializable
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Subtracted from the sync start time before it is saved as the download cutoff. A sync that
 * starts at 1,000,000 ms saves 700,000, so the next sync fetches changes from the last five
 * minutes again.
 */
private const val SYNC_BACKFILL_TIME_MS = 5 * 60 * 1000L // 5 min

class SceneSyncManager(
    val sceneTagRepository: SceneTagRepository,
    val sceneRepository: SceneDao,
    private val bookRepository: BookRepository,
    private val preferences: AppPreferences,
    private val api: AuthApi,
) {

    suspend fun refreshAuth() {
        try {
            // An authenticated call: a 401 makes the token authenticator refresh the token first.
            api.getUserData()
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    /**
     * Runs in this order: deletions, then uploads, then downloads. uploadScenes also calls
     * deleteRemovedScenes again before it pages.
     */
    suspend fun syncScenes() {
        deleteRemovedScenes()
        try {
            uploadScenes()
            downloadScenes()
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    suspend fun syncSceneTags() {
        try {
            deleteRemovedSceneTags()
            uploadSceneTags()
            downloadSceneTags()
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    /**
     * Looks up the book uuid and tag uuid from local rows before saving, and the `!!` throws if
     * either row is missing. Book steps are reset only when the add returns a row.
     */
    suspend fun addScene(scene: Scene): Scene? {
        val book = bookRepository.getById(scene.bookId)
        scene.bookUuid = book!!.uuid
        // Cleared first so that a scene without a tag never keeps a uuid from an earlier
        // assignment.
        scene.tagUuid = null
        scene.tag?.let { tag ->
            val newTag = sceneTagRepository.getById(tag.id)
            scene.tagUuid = newTag!!.uuid
        }
        val entity = scene.toEntity()
        val newScene = sceneRepository.add(entity)?.toScene()

        newScene?.let { resetBookSteps(it.bookId) }
        return newScene
    }

    suspend fun updateScene(scene: Scene): Scene? {
        // Stamped by the same clock that sets the download cutoffs.
        scene.editTimestamp = AppUtils.getNtpTimeMillis()
        val updatedScene = sceneRepository.updateScene(scene.toEntity())?.toScene()
        updatedScene?.let { resetBookSteps(it.bookId) }
        return updatedScene
    }

    suspend fun getScene(sceneId: Long): Scene? {
        return sceneRepository.getSceneById(sceneId)?.toScene()
    }

    /**
     * Returns the row read back after the write, so the caller sees exactly what the repository
     * stored.
     */
    suspend fun updateSceneTag(sceneTag: SceneTag): SceneTag? {
        val entity = sceneTag.toEntity()
        sceneTagRepository.update(entity)
        return sceneTagRepository.getById(entity.id)?.toSceneTag()
    }

    /**
     * The row is read before it is deleted because its book id is needed afterwards. An unknown id
     * still calls delete but resets no steps.
     */
    suspend fun deleteScene(sceneId: Long) {
        val scene = sceneRepository.getSceneById(sceneId)
        sceneRepository.delete(sceneId)
        scene?.let { resetBookSteps(it.toScene().bookId) }
    }

    /**
     * Always starts at offset 0 and returns an ArrayList so the result is Serializable. A null tag
     * in params passes a null sceneTagId.
     */
    suspend fun getFilteredScenes(params: GetSceneListParams): Serializable {
        return sceneRepository.getAllScenes(
            bookId = params.bookId,
            offset = 0L,
            limit = params.limit,
            sceneTagId = params.sceneTag?.id
        ).map { it.toScene() }.toCollection(ArrayList())
    }

    suspend fun getAllSceneTags(): Serializable {
        return sceneTagRepository.getAll(includeDeleted = false)
            .map { it.toSceneTag() }.toCollection(ArrayList())
    }

    suspend fun uploadScenes() {
        deleteRemovedScenes()
        var offset = 0L
        while (true) {
            // The offset counts rows that stay not-uploaded, because rows marked uploaded drop out
            // of this query.
            val notUploadedBatch = sceneRepository.getPagedNotUploaded4(offset, 50L)
            if (notUploadedBatch.isEmpty()) return

            // Scenes whose book or tag is flagged for upload are held back
            val scenesToUpload = notUploadedBatch
                .filter { !it.name.isBlank() && !it.searchName.isBlank() }
                .filter {
                    // An untagged scene needs only its book present and uploaded. A tagged scene
                    // also needs its tag present and not flagged.
                    if (it.tag.isNull) {
                        it.book.target != null && !it.book.target.needToUpload
                    } else {
                        it.book.target != null && it.tag.target != null &&
                            !it.book.target.needToUpload && !it.tag.target.needToUpload
                    }
                }
                .map { it.toSceneModel() }

            // Stays 0 when nothing was sent, so the offset skips the whole batch of held-back or
            // blank-named scenes.
            var handled = 0
            if (scenesToUpload.isNotEmpty()) {
                // Null here, from a 404 or any other failure, means no scene in this batch is
                // marked uploaded. The offset then moves past the whole batch.
                @Suppress("UNCHECKED_CAST")
                val uploaded = handleMissingEntityResponse(api.uploadScenes(scenesToUpload)) as List<SceneResponseModel>?
                uploaded?.filter { it.deletedAt == null }?.map { it.toSceneEntity() }
                    ?.let { entities ->
                        sceneRepository.markEntitiesUploaded(entities)
                    }
                // Scenes the server reports as deleted are removed locally by uuid instead of
                // being marked uploaded.
                uploaded?.filter { it.deletedAt != null }
                    ?.forEach { sceneRepository.hardDeleteByUuid(it.uuid) }
                handled = uploaded?.size ?: 0
            }
            // A batch of 50 where 30 are sent and 30 come back moves the offset by 20. That skips
            // the 20 rows that will still be returned by the next query.
            offset += notUploadedBatch.size - handled
        }
    }

    suspend fun uploadSceneTags() {
        deleteRemovedSceneTags()
        var offset = 0L
        while (true) {
            val notUploadedBatch = sceneTagRepository.getPagedNotUploaded(offset, 50L)
            if (notUploadedBatch.isEmpty()) return

            // Tags are sent without filtering or 404 handling, and the returned list is used
            // directly.
            val tagsToUpload = notUploadedBatch.map { it.toSceneTagModel() }
            val uploaded = api.uploadSceneTags(tagsToUpload)
            uploaded.filter { it.deletedAt == null }.map { it.toSceneTagEntity() }
                .let { entities ->
                    sceneTagRepository.markEntitiesUploaded(entities)
                }
            uploaded.filter { it.deletedAt != null }.forEach { model ->
                sceneTagRepository.hardDeleteByUuid(model.uuid)
            }
            // If all 50 sent tags come back, the offset stays put, because those rows no longer
            // match the not-uploaded query.
            offset += notUploadedBatch.size - uploaded.size
        }
    }

    suspend fun downloadScenes() {
        // Captured before the first request, minus the backfill, so changes made while paging fall
        // after the saved cutoff.
        var lastSync = AppUtils.getNtpTimeMillis() - SYNC_BACKFILL_TIME_MS
        val limit = 50L
        var offset = 0L
        val lastFetchedChange = preferences.preferences.longPref(LAST_SYNC_SCENE).get() as Long
        // A stored cutoff of 0 means no earlier download. Only that full sync asks the server to
        // leave out deleted records.
        val isFullSync = lastFetchedChange == 0L

        do {
            val response = api.getScenes(
                updatedFrom = lastFetchedChange,
                excludeDeleted = isFullSync,
                offset = offset,
                limit = limit
            )
            val scenes = response.results
            // Each page is logged at error level under the SCENE_TAG prefix.
            Log.e(SCENE_TAG, scenes.toString())
            // A page that fails to apply is logged and the error is rethrown, so the cutoff is
            // not saved.
            try {
                val alive = scenes.filter { it.deletedAt == null }
                sceneRepository.updateFromRemote(alive.map { it.toSceneEntity() })
                scenes.filter { it.deletedAt != null }.forEach { sceneRepository.hardDeleteByUuid(it.uuid) }
            } catch (e: Throwable) {
                Log.e(SCENE_TAG + "ERROR", e.toString())
                // Rethrowing skips the cutoff write below, so the next sync starts again from the
                // old cutoff.
                throw e
            }
            offset += limit
        } while (scenes.size >= limit)

        // Written only after every page has been applied.
        preferences.preferences.longPref(LAST_SYNC_SCENE).set(lastSync)
    }

    suspend fun downloadSceneTags() {
        // Makes an authenticated call first, which may refresh the token before the tag requests.
        refreshAuth()
        val lastSync = AppUtils.getNtpTimeMillis() - SYNC_BACKFILL_TIME_MS
        val lastFetchedChange = preferences.preferences.longPref(LAST_SYNC_SCENE_TAGS).get() as Long
        val isFullSync = lastFetchedChange == 0L
        val limit = 50L
        var offset = 0L

        do {
            val response = api.getSceneTags(
                updatedFrom = lastFetchedChange,
                excludeDeleted = isFullSync,
                offset = offset,
                limit = limit
            )
            val tags = response.results

            // Tags with deletedAt set are removed locally by uuid.
            tags.filter { it.deletedAt == null }
                .map { it.toSceneTagEntity() }
                .let { sceneTagRepository.updateFromRemote(it) }
            tags.filter { it.deletedAt != null }
                .forEach { sceneTagRepository.hardDeleteByUuid(it.uuid) }

            offset += limit
        } while (tags.size >= limit)
        // Saved only when all pages have been applied. An exception thrown earlier leaves the
        // previous cutoff in place.
        preferences.preferences.longPref(LAST_SYNC_SCENE_TAGS).set(lastSync)
    }

    /**
     * Pushes each locally deleted scene to the server. A row whose delete call fails stays, so the
     * next sync retries it.
     */
    suspend fun deleteRemovedScenes() {
        sceneRepository.getDeletedScenes().forEach { sceneEntity ->
            deleteSceneByUuid(sceneEntity.uuid)
        }
    }

    suspend fun deleteSceneByUuid(uuid: String) {
        val entity =
            sceneRepository.getSceneByUuid(uuid) ?: return  // already completely deleted locally
        val response = api.deleteScenes(entity.uuid)
        // Only 204 and 404 lead on to the hard delete and the step reset. Any other code returns
        // and keeps the row.
        when (response.code()) {
            204 -> Unit                       // success – safe to purge locally

            404 -> Unit                       // backend already forgot it – same conclusion

            else -> return                    // any other failure  → keep row so we can retry
        }
        sceneRepository.hardDelete(entity.id)
        // The book is taken from the relation's target id, because the scene row is already gone.
        resetBookSteps(entity.book.targetId)
    }

    suspend fun deleteRemovedSceneTags() {
        sceneTagRepository.getDeleted().forEach { sceneTagEntity ->
            deleteSceneTagByUuid(sceneTagEntity.uuid)
        }
    }

    /**
     * Same flow as deleteSceneByUuid for tags, except that no book steps are reset.
     */
    suspend fun deleteSceneTagByUuid(uuid: String) {
        val entity = sceneTagRepository.getByUuid(uuid) ?: return  // already gone locally
        val response = api.deleteSceneTags(entity.uuid)
        when (response.code()) {
            204 -> Unit                       // success – safe to purge locally
            404 -> Unit                       // backend already forgot it – same conclusion
            else -> return                    // any other failure  → keep row so we can retry
        }
        sceneTagRepository.hardDelete(entity.id)
    }

    /** Returns the body of a successful response. For a 404 whose body names a missing
     *  book or scene tag by uuid, flags that entity for upload and returns null.
     */
    suspend fun handleMissingEntityResponse(response: Response<*>): Any? {
        try {
            return when {
                response.isSuccessful -> response.body()
                response.code() == 404 -> {
                    // A missing or non-JSON error body throws here, and the catch below turns that
                    // into null.
                    val json = JSONObject(response.errorBody()?.string())
                    // --- extract UUID ---
                    val uuidPattern = Pattern.compile("uuid=([a-f0-9\\-]+)")
                    // Searches the serialized body for "uuid=" followed by lowercase hex digits
                    // and dashes.
                    val uuidMatcher = uuidPattern.matcher(json.toString())
                    if (uuidMatcher.find()) {
                        val uuid = uuidMatcher.group(1) ?: return null

                        // --- extract reason ---
                        val reasonPattern = Pattern.compile("\"reason\":\"([\\w]+)")
                        // Takes the run of word characters after "reason":" as the entity kind.
                        val reasonMatcher = reasonPattern.matcher(json.toString())
                        val reason = if (reasonMatcher.find()) reasonMatcher.group(1) else null

                        // Only these two kinds are acted on. Any other reason leaves nothing
                        // flagged but still returns null.
                        when (reason) {
                            "BookModel" -> {
                                val book = bookRepository.getByUuid(uuid)
                                // With the flag set, uploadScenes holds back this book's scenes
                                // until the flag is cleared.
                                book?.needToUpload = true
                                bookRepository.update(book, false)
                            }

                            "SceneTagModel" -> {
                                // --- mark tag locally ---
                                sceneTagRepository.getByUuid(uuid)?.let {
                                    it.needToUpload = true
                                    sceneTagRepository.update(it)
                                }
                            }
                        }
                    }
                    // Every 404 yields null, whether or not an entity was flagged.
                    null
                }

                else -> null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Called after each local scene add, update or delete. It passes the two scene-related step
     * types to updateBookSteps.
     */
    suspend fun resetBookSteps(bookId: Long) {
        bookRepository.updateBookSteps(
            bookId, listOf(
                BookStepType.SCENES_LIST,
                BookStepType.SCENE_DESCRIPTIONS
            )
        )
    }

    // Copies the book and tag uuids of every scene, deleted ones included, onto the scene and saves it
    suspend fun reattachSceneRelations() {
        val allScenes = sceneRepository.getAll(includeDeleted = true)
        for (scene in allScenes) {
            try {
                scene.bookUuid = scene.book.target.uuid
                scene.sceneTagUuid = scene.tag.target?.uuid
                // Saved through the same updateScene call used by updateScene(Scene).
                sceneRepository.updateScene(scene)
            } catch (e: Exception) {
                // a failing scene is skipped
            }
        }
    }

}

/**
 * Prefix for the download log lines. Errors are logged under this prefix with "ERROR" appended.
 */
private const val SCENE_TAG = "SCENE_TEST::"
/**
 * Preference keys that hold the download cutoffs. A stored 0 triggers a full sync.
 */
private const val LAST_SYNC_SCENE = "LAST_SYNC_SCENE"
private const val LAST_SYNC_SCENE_TAGS = "LAST_SYNC_SCENE_TAGS"
