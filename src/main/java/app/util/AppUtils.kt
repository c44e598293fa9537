package app.util

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.MediaType
import java.util.Locale
import java.util.UUID

/**
 * The name the models and repositories import for the app's clock. The fuller helper in
 * util/AppUtils.kt (held) reads TrueTime's cached SNTP time when it was initialised and otherwise
 * falls back to the device wall clock; TrueTime is not set up here, so this is that fallback.
 */
object AppUtils {
    @JvmStatic
    fun getNtpTimeMillis(): Long = System.currentTimeMillis()

    // The _data column of util/AppUtils.kt (held): a file path behind a content uri (StepsFragment's export dialog).
    @JvmStatic
    fun getDataColumn(
        context: android.content.Context, uri: android.net.Uri?,
        selection: String?, selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        val projection = arrayOf(column)
        var cursor: android.database.Cursor? = null
        try {
            // A null uri throws before any query. The finally block closes the cursor on every
            // path.
            cursor =
                context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            // Only the first row is read, and null is returned when there are no rows.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /** [dp] density-independent pixels in the screen's pixels (the library's FAB margins). */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    // The book converters of util/AppUtils.kt (held), on the entity's current field names.
    @JvmStatic
    fun toBook(entity: BookEntity): Book {
        // The result always holds one step per BookStepType except DRAFT, in enum order.
        val steps = BookStepType.values().filter { it != BookStepType.DRAFT }.map { step ->
            entity.steps.find { it.type == step } ?: BookStep(step)
        }
        val cover = entity.coverPath?.let { path -> RemoteFile(MediaType.IMAGE, path) }
        return Book(
            entity.id, entity.uuid, entity.name,
            entity.summary1, entity.summary2, entity.summary3, entity.summary4,
            entity.completion, entity.limitParagraphSummary, entity.limitPageSummary,
            entity.limitSynopsis, entity.limitScenes, entity.order,
            entity.group.targetId, steps, entity.editTimestamp, entity.createTimestamp,
            entity.groupUuid, entity.isDeleted, entity.needToUpload,
            entity.coverColor, entity.coverTextColor,
            // A null stored flag counts as true.
            entity.showCoverText != false,
            cover, entity.coverUuid, entity.coverUrl, entity.coverNeedUpload
        )
    }

    @JvmStatic
    fun toEntity(book: Book): BookEntity = BookEntity(
        id = book.id,
        uuid = book.uuid.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString(),
        name = book.name,
        searchName = book.name.lowercase(Locale.ROOT),
        summary1 = book.summary1,
        summary2 = book.summary2,
        summary3 = book.summary3,
        summary4 = book.summary4,
        searchSummary1 = book.summary1.lowercase(Locale.ROOT),
        searchSummary2 = book.summary2.lowercase(Locale.ROOT),
        searchSummary3 = book.summary3.lowercase(Locale.ROOT),
        searchSummary4 = book.summary4.lowercase(Locale.ROOT),
        completion = book.completion,
        limitParagraphSummary = book.limitParagraphSummary,
        limitPageSummary = book.limitPageSummary,
        limitSynopsis = book.limitSynopsis,
        limitScenes = book.limitScenes,
        order = book.order,
        steps = book.steps,
        editTimestamp = book.updatedAt,
        createTimestamp = book.createdAt,
        groupUuid = book.groupUuid,
        needToUpload = book.needToUpload,
        coverPath = book.cover?.filePath,
        coverUuid = book.coverUuid,
        coverUrl = book.coverUrl,
        coverNeedUpload = book.coverNeedUpload,
        coverColor = book.coverColor,
        coverTextColor = book.coverTextColor,
        showCoverText = book.showCoverText,
    ).also { entity -> book.groupId?.let { entity.group.setTargetId(it) } }
}
