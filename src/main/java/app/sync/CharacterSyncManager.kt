/*
 * Keeps locally stored characters and the server in step, and gives the rest of the app read and
 * write access to them as BookCharacter models. A full sync runs in a fixed order. Locally deleted
 * characters are removed remotely, then pending images are uploaded, then pending characters are
 * uploaded in pages of 50. After that, remote changes since the saved time are fetched, and
 * finally characters with only a remote image URL are handled. Entities come from
 * CharacterRepository and BookRepository, and each conversion to BookCharacter runs inside
 * characterRepository.runInTransaction.
 */
package app.sync

import okhttp3.MultipartBody
import android.content.Context
import android.util.Log
import app.core.di.AppDependencies
import app.mapper.toEntity
import app.mapper.toModel
import app.mapper.toBookCharacter
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.util.AppUtils
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.CharacterResponseModel
import com.qualeren.data.network.model.toCharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.UUID

class CharacterSyncManager(
    val characterRepository: CharacterRepository,
    private val bookRepository: BookRepository,
    private val preferences: AppPreferences,
    private val context: Context,
    private val api: AuthApi,
    private val coroutineProvider: AppDependencies
) {

    suspend fun uploadCharacterImages() {
        try {
            // Only characters flagged imageNeedUpload are sent, and one with no imagePath is
            // skipped and keeps its flag. The try wraps the whole loop, so the first failing
            // upload stops the rest, and those stay flagged for the next run.
            for (item in characterRepository.getAllWithDeleted(false).filter { it.imageNeedUpload }) {
                // Upload image to server and get URL
                val file = File(item.imagePath ?: continue)

                val requestFile =
                    file.asRequestBody("image/jpg".toMediaTypeOrNull())
                // Each upload gets a fresh random id, sent as a text part next to the file part.
                val uuid = UUID.randomUUID().toString()
                val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val uploadIdBody = uuid.toRequestBody("text/plain".toMediaTypeOrNull())

                val image = api.uploadImage(uploadIdBody, multipartBody)
                // The flag is cleared only after the server returned the image, and the stored URL
                // and uuid come from that reply.
                item.imageNeedUpload = false
                item.imageUrl = image.url
                item.imageUuid = image.uuid
                characterRepository.update(item)
            }
        } catch (e: Exception) {
            Log.e("some_tag", "error happened characters $e")
        }
    }

    suspend fun uploadPendingCharacters() {
        // Deletions and pending images are settled before any character data is sent.
        deleteMarkedCharacters()
        uploadCharacterImages()
        try {
            var offset = 0L
            do {
                val notUploaded = characterRepository.getPagedNotUploaded(offset, 50)
                // Characters whose book is missing or still waiting for upload are held back and
                // stay in the not-uploaded query.
                val charactersNotDeletedBooks = notUploaded.filter { it.book.target != null && !it.book.target.needToUpload }
                val characterModels = charactersNotDeletedBooks.map { it.toModel() }

                // The empty check looks at the unfiltered page, so a page whose characters are all
                // held back does not end the loop.
                if (notUploaded.isEmpty()) break

                if (characterModels.isNotEmpty()) {
                    val responses = api.uploadCharacters(characterModels)
                    val characters = recoverMissingBook(responses)
                    characters?.apply {
                        characterRepository.markEntitiesUploaded(
                            filter { it.deletedAt == null }.map { it.toCharacterEntity() }
                        )

                        // hard delete characters deleted on the server
                        val deleted = filter { it.deletedAt != null }
                        deleted.forEach { characterRepository.hardDeleteByUuid(it.uuid) }
                        // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                        offset -= size
                    }
                }
                // Example: offset 0 and a page of 50 with 10 held back, so the server returns 40.
                // Offset becomes 0 - 40 + 50 = 10, which skips the 10 held-back rows still in the
                // query. If recoverMissingBook gives null, offset just moves on by 50.
                offset += 50
            } while (true)
        } catch (e: Exception) {
            Log.e("some_tag", "error happened characters $e")
        }
    }

    /**
     * Returns the uploaded characters on success, and null on any failure, so the caller moves
     * past the page.
     */
    suspend fun recoverMissingBook(response: Response<List<CharacterResponseModel>>) : List<CharacterResponseModel>?{
        return if (response.isSuccessful) {
            response.body()
        } else if (response.code() == 404) {
            try {
                // Lấy error body (nếu có)
                val errorBody = response.errorBody()
                // A missing error body makes the JSONObject constructor throw, and the catch turns
                // that into null.
                val errorJson = JSONObject(errorBody?.string())

                // Bóc tách uuid từ message
                val message = errorJson.toString()
                // Takes the uuid that follows "uuid=" anywhere in the error text.
                val uuidRegex = "uuid=([a-f0-9\\-]+)".toRegex()
                val matchResult = uuidRegex.find(message)
                val missingUuid = matchResult?.groupValues?.get(1)

                // Bóc tách reason
                val reasonRegex = "\"reason\":\"([\\w]+)".toRegex()
                val reasonMatch = reasonRegex.find(errorJson.toString())
                val reason = reasonMatch?.groupValues?.get(1)

                // Kiểm tra điều kiện thiếu BookModel
                if (missingUuid != null && reason == "BookModel") {
                    val book = bookRepository.getByUuid(missingUuid)
                    book?.needToUpload = true
                    bookRepository.update(book, false)
                }

                return null
            } catch (e: Exception) {
                null
            }
        } else null
    }

    suspend fun uploadCharacters() {
        try {
            // Picks characters that have a remote image URL but no local file path.
            val characters = characterRepository.getAllWithDeleted(false)
                .filter { it.imagePath.isNullOrBlank() && !it.imageUrl.isNullOrBlank() }
            // Each character is handled in its own coroutine on the io scope, and awaitAll waits
            // for all of them; a failure surfaces here and is logged.
            characters.map { character ->
                coroutineProvider.ioScheduler.async {
                    downloadCharacterPicture(character)
                }
            }.awaitAll()
        } catch (e: Exception) {
            Log.e("some_tag", "error happened characters $e")
        }
    }


    private fun downloadCharacterPicture(character: CharacterEntity) {

    }

    /** The stored character [characterId] as it changes; null while none is stored under it. */
    fun observeCharacters(characterId: Long): Flow<BookCharacter?> {
        // The query is built once for the flow, and onCompletion closes it when collection stops
        // or fails.
        val query = characterRepository.box.query().equal(CharacterEntity_.id, characterId).build()
        return query.subscribe().toFlow()
            .map { characters -> characterRepository.runInTransaction { characters.firstOrNull()?.toBookCharacter() } }
            .onCompletion { query.close() }
    }

    suspend fun syncAll() {
        // deleteMarkedCharacters runs outside the try and catches nothing itself, so a failed
        // remote delete reaches the caller before any upload. uploadPendingCharacters then repeats
        // both of these steps.
        deleteMarkedCharacters()
        uploadCharacterImages()
        try {
            uploadPendingCharacters()
            // A failed fetch is logged and uploadCharacters still runs; the saved last-sync time
            // then stays unchanged.
            fetchCharacters()
        } catch (e: Exception) {
            Log.e("some_tag", "error happened characters $e")
        }
        uploadCharacters()
    }

    suspend fun saveCharacter(character: BookCharacter): BookCharacter? {
        // The entity returned by update is converted, and null from it gives null.
        val entity = characterRepository.update(character.toEntity())
        return characterRepository.runInTransaction {
            entity?.toBookCharacter()
        }
    }

    suspend fun deleteCharacter(uuid: String) {
        val character = characterRepository.getByUuid(uuid)
        if (character != null) {
            val response = api.deleteCharacters(character.uuid)
            // Both 204 and 404 mean the server no longer holds the character, so the local row is
            // removed. Any other code keeps the row, so deleteMarkedCharacters tries again on the
            // next sync.
            if (response.code() == 204 || response.code() == 404) {
                characterRepository.hardDeleteById(character.id)
            }
        }
    }

    /**
     * Deletes the character locally: marked deleted for the sync's remote delete, its name freed
     * with a random one.
     */
    suspend fun syncBookCharacters(characterId: Long) {
        // An unknown id does nothing. The entity is written straight to the box, not through the
        // repository's update.
        characterRepository.logExecutionTime("delete(id:$characterId)") {
            characterRepository.getById(characterId)?.let {
                it.markDeleted()
                it.name = UUID.randomUUID().toString()
                characterRepository.box.put(it)
            }
        }
    }

    suspend fun markCharactersForSync() {
        // Includes characters already marked deleted.
        val characters = characterRepository.getAllWithDeleted(true)
        for (character in characters) {
            // Exceptions are swallowed per character, for example when book.target is null, so one
            // bad row does not stop the rest.
            try {
                character.bookUuid = character.book.target.uuid
                character.imageNeedUpload = !character.imagePath.isNullOrBlank()
                characterRepository.update(character)
            } catch (e: Exception) {

            }
        }
    }

    private suspend fun deleteMarkedCharacters() {
        val deletedCharacters = characterRepository.getDeleted()

        for (character in deletedCharacters) {
            deleteCharacter(character.uuid)
        }
    }

    suspend fun hasUnsyncedCharacters(): Boolean {
        // True when any character has needToUpload set; an empty store gives false.
        return characterRepository.getAllWithDeleted(false).any { it.needToUpload }
    }

    suspend fun refreshCharacter(characterId: Long): BookCharacter? {
        val character = characterRepository.getById(characterId)
        return characterRepository.runInTransaction {
            character?.toBookCharacter()
        }
    }

    suspend fun getCharacterByUuid(uuid: String): BookCharacter? {
        val character = characterRepository.getByUuid(uuid)
        return characterRepository.runInTransaction {
            character?.toBookCharacter()
        }
    }

    suspend fun getBookCharacters(bookId: Long): List<BookCharacter> {
        val result = ArrayList<BookCharacter>()
        val bookCharacters = characterRepository.getAllByBookId(bookId)
        characterRepository.runInTransaction {
            result.addAll(bookCharacters.map { it.toBookCharacter() })
        }

        val book = bookRepository.getById(bookId)
        val seriesId = book?.group?.targetId
        // A null or zero target id means the book has no series, so only its own characters are
        // returned.
        if (seriesId == null || seriesId == 0L) return result

        // add shared characters from the other books of the same series
        val seriesBooks = bookRepository.getAll().filter { it.group.targetId == seriesId }
        for (seriesBook in seriesBooks) {
            val sharedCharacters = characterRepository.getAllByBookId(seriesBook.id)
                .filter { it.isGroupShared() && it.book.targetId != bookId }
            characterRepository.runInTransaction {
                result.addAll(sharedCharacters.map { it.toBookCharacter() })
            }
        }
        return result
    }

    suspend fun addCharacter(character: BookCharacter): BookCharacter? {
       return try {
            // Any failure while adding or converting is logged and turned into null.
            val entity = characterRepository.add(character.toEntity())
            characterRepository.runInTransaction {
                entity?.toBookCharacter()
            }
        } catch (e: Exception) {
            Log.e("CHARACTER::", e.toString())
            null
        }
    }

    suspend fun fetchCharacters() {
        var hasMorePages: Boolean
        var page = 0L

        // The time is taken before paging and set back 5 minutes (300000 ms), so the next fetch
        // overlaps this one. It is saved only after every page succeeded; a thrown exception
        // leaves the old value, so the same range is fetched again.
        val ntpTime = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000)
        val lastSync =
            preferences.preferences.longPref("LAST_SYNC_CHARACTERS").get() as Long
        do {
            val characterItems = api.getCharacters(
                lastSync,
                lastSync == 0L,
                page,
                50
            )
            // Live rows are merged through updateFromRemote, and rows deleted on the server are
            // hard-deleted here by uuid.
            characterRepository.updateFromRemote(characterItems.results.filter { it.deletedAt == null }
                .map { it.toCharacterEntity() })


            // hard delete deleted items
            val deletedItems = characterItems.results.filter { it.deletedAt != null }
            deletedItems.map { it.uuid }.forEach { characterRepository.hardDeleteByUuid(it) }

            // page is an item offset that grows by the page size. Example: 120 changes come back
            // as 50, 50 and 20, and the loop stops after the 20. With exactly 100, a third request
            // returns 0 and ends it.
            page += 50
            hasMorePages = characterItems.results.size.toLong() >= 50

        } while (hasMorePages)
        // Save the last sync time
        preferences.preferences.longPref("LAST_SYNC_CHARACTERS").saveValue(ntpTime)
    }
}
