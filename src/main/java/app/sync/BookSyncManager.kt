/*
 * Keeps local books in step with the server and gives each new book a starting world structure.
 * runFullSync sets the order: pending deletions go first, then pending cover images, then a paged
 * upload of local books and a paged download of remote changes since a stored marker, and finally
 * cover files that exist only remotely are fetched. When an upload fails because the server does
 * not know a group, handleGroupResponse flags that group with needToUpload, and uploadPendingBooks
 * holds back books of flagged groups. Several methods rebuild the three character-related book
 * steps through updateBookSteps, for one book, for a group of books or for every book.
 */
package app.sync

import okhttp3.MultipartBody
import android.content.Context
import com.bumptech.glide.Glide
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toBookEntity
import com.qualeren.data.network.model.toBookModel
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.util.UUID
import app.gateway.BookGateway
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.updateBookSteps
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.data.storage.entity.WorldFeatureSectionMapper
import app.util.AppUtils

class BookSyncManager(
    val bookRepository: BookRepository,
    private val groupRepository: GroupRepository,
    private val characterRepository: CharacterRepository,
    private val worldRepository: WorldRepository,
    private val worldFeatureRepository: WorldFeatureRepository,
    private val worldFeatureSectionRepository: WorldFeatureSectionRepository,
    private val preferences: AppPreferences,
    val api: AuthApi,
    private val context: Context,
    private val coroutineProvider: AppDependencies
): BookGateway {
    /**
     * The entity returned by add is non-null asserted and then seeds a world under its uuid. A
     * null groupId becomes 0, which syncGroupCharacters ignores.
     */
    override suspend fun addBook(book: Book): Book =
        bookRepository.add(AppUtils.toEntity(book))!!.let {
            createWorld(it.uuid)
            syncGroupCharacters(book.groupId ?: 0L)
            AppUtils.toBook(it)
        }

    override suspend fun fetchBooks(): List<Book> {
        return bookRepository.getAll().map { AppUtils.toBook(it) }
    }

    /**
     * Deletions and cover uploads catch their own errors. An exception from uploading or
     * downloading books is dropped here so that missing covers are still fetched.
     */
    override suspend fun runFullSync() {
        deleteMarkedBooks()
        uploadCoverPic()
        try {
            uploadPendingBooks()
            syncBooks()
        } catch (e: Exception) {
        }
        downloadMissingCovers()
    }

    /**
     * One world is created per book uuid, with one feature for each WorldFeatureType except
     * CUSTOM. Each feature gets the sections that getForWorldFeatureType lists for its type.
     */
    suspend fun createWorld(id: String) {
        WorldEntity(bookUuid = id).also { worldRepository.add(it) }.let { world ->
            WorldFeatureType.values().forEach { type ->
                if (type == WorldFeatureType.CUSTOM) {
                    // return@forEach skips only this type, and the loop goes on with the next one.
                    return@forEach
                }
                WorldFeatureMapper.toWorldFeatureEntity(
                    WorldFeature(worldId = world.id, worldUuid = world.uuid, type = type)
                ).also { worldFeatureRepository.add(it) }.let { feature ->
                    WorldFeatureSectionType.getForWorldFeatureType(type).forEach { sectionType ->
                        worldFeatureSectionRepository.add(
                            WorldFeatureSectionMapper.toWorldFeatureSectionEntity(
                                WorldFeatureSection(
                                    worldFeatureId = feature.id,
                                    worldFeatureUuid = feature.uuid,
                                    worldFeatureSectionType = sectionType
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletions and cover uploads run again here, so both are handled before any book pages are
     * sent, even when this method is called outside runFullSync.
     */
    suspend fun uploadPendingBooks()  {
        deleteMarkedBooks()
        uploadCoverPic()
        // Local books are read and uploaded in pages of 50
        var offset = 0L
        while (true) {
            bookRepository.getPaged(offset, 50L).let { entities ->
                // No more local books to upload
                if (entities.isEmpty()) {
                    return
                }
                // Books whose group is flagged needToUpload are left out of this page. Books with
                // no group always pass.
                val books = entities.filter { book ->
                    val group = book.group.target
                    group == null || !group.needToUpload
                }.map { book -> book.toBookModel() }
                if (books.isNotEmpty()) {
                    val response = api.uploadBooks(books)
                    // A failed response gives null, so nothing in this page is marked and the
                    // offset only advances by 50. For example, a page read at offset 0 with 50
                    // books, all returned by the server, moves offset to -50 and then back to 0,
                    // so the next read starts at 0 again.
                    val result = handleGroupResponse(response)
                    result?.filter { model -> model.deletedAt == null }
                        ?.map { model -> model.toBookEntity() }
                        ?.let { uploaded -> bookRepository.markEntitiesUploaded(uploaded) }
                    // Models that the server reports as deleted are removed locally instead of
                    // being marked uploaded.
                    result?.filter { model -> model.deletedAt != null }
                        ?.forEach { model -> bookRepository.hardDeleteByUuid(model.uuid) }
                    // Those taken back leave the not-uploaded query: the next page starts that many rows sooner.
                    offset -= result?.size ?: 0
                }
            }
            offset += 50L
        }
    }

    /**
     * A 2xx response returns its body. Every other response returns null, but a 404 first tries to
     * find a uuid and a reason in the error body. When the reason is GroupModel, the local group
     * with that uuid is flagged needToUpload, which keeps its books out of the next
     * uploadPendingBooks pass.
     */
    suspend fun <T> handleGroupResponse(response: Response<T>): T? {
        if (response.isSuccessful) {
            return response.body()
        }
        when (response.code()) {
            404 -> {
                try {
                    // A null or non-JSON error body throws here and is caught, giving null.
                    val json = JSONObject(response.errorBody()?.string())
                    // The uuid is matched anywhere in the serialized JSON as "uuid=" followed by
                    // hex digits and dashes.
                    val uuidRegex = Regex("uuid=([a-f0-9\\-]+)")
                    val uuid =
                        uuidRegex.find(json.toString())?.groupValues?.get(1)
                    if (uuid == null) {
                        return null
                    }
                    // The reason is the run of word characters that follows the reason key in the
                    // serialized JSON.
                    val reasonRegex = Regex("\"reason\":\"([\\w]+)")
                    val reason =
                        reasonRegex.find(json.toString())?.groupValues?.get(1) ?: return null
                    when (reason) {
                        "GroupModel" -> {
                            val entity = groupRepository.getByUid(uuid)
                            entity?.needToUpload = true
                            entity?.let { groupRepository.update(it) }
                        }

                        else -> {}
                    }
                } catch (exception: Exception) {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Pulls remote changes since LAST_SYNC_BOOK in pages of 50. Live books go through
     * updateFromRemote and deleted ones are hard deleted. The marker is saved only after the loop
     * ends, so an exception keeps the old marker and the next run fetches the same window again.
     */
    suspend fun syncBooks() {
        // The stored sync marker lags the current time by five minutes
        val currentTime = AppUtils.getNtpTimeMillis() - (5 * 60 * 1000)
        val size = 50L
        var canSync = true
        val lastSync =
            preferences.preferences.longPref("LAST_SYNC_BOOK")
                .get() as Long
        // A zero marker means no sync has been saved yet, and that fact is passed on to getBooks.
        val isFirstSync = lastSync == 0L
        var page = 0L
        while (canSync) {
            val books = api.getBooks(
                lastSync,
                isFirstSync,
                page,
                size
            )
            val remote = books.results
            val mappedRemote = remote
                .filter { it.deletedAt == null }
                .map { it.toBookEntity() }
            bookRepository.updateFromRemote(mappedRemote)
            remote.filter { it.deletedAt != null }.forEach {
                bookRepository.hardDeleteByUuid(it.uuid)
            }

            // A page with fewer than 50 results ends the loop. After each full page, page grows by
            // size, so it takes the values 0, 50, 100 and so on.
            canSync = remote.size >= size
            if (canSync) {
                page += size
            }
        }
        preferences.preferences.longPref("LAST_SYNC_BOOK")
            .saveValue(currentTime)
    }

    /**
     * Each missing cover is downloaded in its own async on ioScheduler. The first failure ends
     * awaitAll and is swallowed here, while covers already saved keep their paths.
     */
    suspend fun downloadMissingCovers() {
        try {
            // Books that have a remote cover but no local cover file
            bookRepository.getAll()
                .filter { it.coverPath.isNullOrBlank() && !it.coverUrl.isNullOrBlank() }
                .map { book ->
                    coroutineProvider.ioScheduler.async {
                        // submit().get() blocks this IO thread until Glide has the image as a
                        // file, and that file's absolute path is stored as the cover path.
                        val file = Glide.with(context).asFile().load(book.coverUrl).submit().get()
                        book.coverPath = file.absolutePath
                        bookRepository.update(book, false)
                    }
                }
                .awaitAll()
        } catch (e: Exception) {
        }
    }

    /**
     * If the character's book has no group (target id 0), only that book's steps are refreshed.
     * Otherwise every book in the same group is refreshed. An unknown character id does nothing.
     */
    override suspend fun syncCharacterGroup(id: Long) {
        val steps = listOf(
            BookStepType.CHARACTERS_LIST,
            BookStepType.CHARACTER_DESCRIPTIONS,
            BookStepType.DETAILED_CHARACTER_DESCRIPTIONS
        )
        characterRepository.get(id)?.let { character ->
            if (character.book.target.group.targetId == 0L) {
                bookRepository.updateBookSteps(character.book.targetId, steps)
                return
            }
            bookRepository.getAll().filter { book ->
                book.group.targetId == character.book.target.group.targetId
            }.forEach {
                bookRepository.updateBookSteps(it.id, steps)
            }
        }
    }

    /**
     * Only this book is refreshed when it has no groupUuid or when none of its characters is
     * group-shared. Otherwise all books with the same groupUuid are refreshed. A missing book has
     * a null groupUuid and takes the first branch.
     */
    override suspend fun syncCharactersForBook(bookId: Long) {
        val steps = listOf(
            BookStepType.CHARACTERS_LIST,
            BookStepType.CHARACTER_DESCRIPTIONS,
            BookStepType.DETAILED_CHARACTER_DESCRIPTIONS
        )
        val book = bookRepository.get(bookId)
        if (book?.groupUuid.isNullOrEmpty()) {
            bookRepository.updateBookSteps(bookId, steps)
            return
        }
        val hasGroupCharacters = characterRepository.getAllByBookId(bookId).any { character ->
            character.isGroupShared()
        }
        if (!hasGroupCharacters) {
            bookRepository.updateBookSteps(bookId, steps)
            return
        }
        bookRepository.getAll().filter {
            it.groupUuid == book?.groupUuid
        }.forEach {
            bookRepository.updateBookSteps(it.id, steps)
        }
    }

    /**
     * Each book flagged coverNeedUpload that has a cover path is sent as a multipart upload under
     * a fresh random uuid, and the returned url and uuid are stored on it. Books without a path
     * keep the flag and are tried again on every run.
     */
    suspend fun uploadCoverPic() {
        try {
            // Each upload has its own try, so one failed upload does not stop the remaining books.
            // The flag is cleared only after the upload returns.
            bookRepository.getAll().filter { it.coverNeedUpload }.forEach { book ->
                if (book.coverPath == null) return@forEach
                try {
                    val file = File(book.coverPath!!)
                    // The media type is fixed, and the file is sent as it is.
                    val requestFile = file.asRequestBody("image/jpg".toMediaType())
                    val imageUuid = UUID.randomUUID().toString()
                    val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    val uuidBody = imageUuid.toRequestBody("text/plain".toMediaType())
                    val result = api.uploadImage(uuidBody, part)
                    book.coverNeedUpload = false
                    book.coverUrl = result.url
                    book.coverUuid = result.uuid
                    bookRepository.update(book, false)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every change to this one-row query emits the mapped book, or null when the row is missing or
     * removed. The query is closed when the flow completes, including when it is cancelled.
     */
    override fun observeBook(id: Long): Flow<Book?> {
        val query = bookRepository.box
            .query()
            .equal(BookEntity_.id, id)
            .build()
        return query.subscribe()
            .toFlow()
            .onCompletion { query.close() }
            .map { it.firstOrNull() }
            .map { entity -> entity?.let { AppUtils.toBook(it) } }
    }

    /**
     * Walks all books, deleted ones included, and copies the linked group's uuid into groupUuid
     * when there is one. A book whose group lookup throws is hard deleted.
     */
    suspend fun purgeDeletedBooks() {
        bookRepository.getAll(includeDeleted = true).forEach {
            try {
                val g = it.group.target
                if (g != null) {
                    val groupUuid = g.uuid
                    if (groupUuid != null) {
                        it.groupUuid = groupUuid
                        bookRepository.update(it, false)
                    }
                }
            } catch (e: Exception) {
                bookRepository.hardDelete(it.id)
            }
        }
    }

    /**
     * An unknown uuid returns at once. A 204 or a 404 removes the local row. Any other code keeps
     * the row, so the next deleteMarkedBooks tries that book again.
     */
    override suspend fun deleteBook(id: String) {
        val entity = bookRepository.getByUID(id) ?: return
        val code = api.deleteBooks(entity.uuid).code()
        if (code == 204 || code == 404) {
            bookRepository.hardDeleteByUuid(entity.uuid)
        }
    }

    /**
     * Each failure is swallowed so that a network error on one book does not stop the rest.
     */
    override suspend fun deleteMarkedBooks() {
        bookRepository.getDeleted().forEach {
            try {
                deleteBook(id = it.uuid)
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Rebuilds the same three steps for every book that getAll returns.
     */
    override suspend fun syncBookSteps() {
        val steps = listOf(
            BookStepType.CHARACTERS_LIST,
            BookStepType.CHARACTER_DESCRIPTIONS,
            BookStepType.DETAILED_CHARACTER_DESCRIPTIONS
        )
        bookRepository.getAll().forEach { book ->
            bookRepository.updateBookSteps(book.id, steps)
        }
    }

    /**
     * A group of 0 does nothing, which is the path groupless books take from addBook.
     */
    override suspend fun syncGroupCharacters(group: Long) {
        if (group == 0L) {
            return
        }
        val steps = listOf(
            BookStepType.CHARACTERS_LIST,
            BookStepType.CHARACTER_DESCRIPTIONS,
            BookStepType.DETAILED_CHARACTER_DESCRIPTIONS
        )
        bookRepository.getAll().filter { book ->
            book.group.targetId == group
        }.forEach {
            bookRepository.updateBookSteps(it.id, steps)
        }
    }
}
