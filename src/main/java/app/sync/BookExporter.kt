/*
 * Writes one book's export as a UTF-16 text file into a user-chosen storage folder and reports the
 * new file's Uri through resultRef. export loads the book, its non-deleted characters and notes,
 * its non-deleted scenes sorted by order, and a world, then passes them to
 * BookExportTarget.buildExportText and writes each returned line. If the book is missing or no
 * output stream opens, the call returns and resultRef is left unchanged. If the document cannot be
 * created, it throws SecurityException.
 */
package app.sync

import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class BookExporter(
    private val dependencies: BookExportTarget,
    private val bookId: Long,
    private val uri: Uri,
    private val resultRef: Ref.ObjectRef<Uri?>
) {
    suspend fun export() {
        val context = dependencies.context
        val book = dependencies.bookRepository.getById(bookId) ?: return
        val chars = dependencies.characterRepository.getAllByBookId(bookId).filter { !it.isDeleted() }
        val scenes = dependencies.sceneRepository.getAllByBookId(bookId).filter { !it.isDeleted }.sortedBy { it.order }
        val notes = dependencies.noteRepository.getAll(2147483647L, 0L, bookId, null).filter { !it.isDeleted }
        // A non-zero group target makes the world come from the group rather than from the book
        // itself; only the first world found is exported, or null when the list is empty.
        val world = if (book.group.targetId != 0L) {
            dependencies.worldRepository.getByGroupId(book.group.targetId)
        } else {
            dependencies.worldRepository.getByBookId(bookId)
        }
        val treeDocumentId = DocumentsContract.getTreeDocumentId(uri)
        // A plain tree Uri has no document id of its own, so its tree document id is used and the
        // file is created at the top of the picked folder.
        val u = DocumentsContract.buildDocumentUriUsingTree(uri, if (!DocumentsContract.isDocumentUri(context, uri)) treeDocumentId else DocumentsContract.getDocumentId(uri))
        // Spaces in the book name become underscores, so "My Book" yields "My_Book_" followed by
        // the formatted time and ".txt".
        val fileName = "${book.name.replace(" ", "_")}_${ SimpleDateFormat("dd.MM.yyyy_HH-mm-ss", Locale.getDefault()).format(app.util.AppUtils.getNtpTimeMillis())}.txt"
        val outFileName: Uri? = try {
            DocumentsContract.createDocument(context.contentResolver, u, "text/plain", fileName)
        } catch (e: Exception) {
            null
        }
        val file = (outFileName?.let { DocumentFile.fromSingleUri(context, it) } ?: throw SecurityException("DatabaseGatewayImpl: can't create export file"))
        val out = context.contentResolver.openOutputStream(file.uri)
        ?: return
        @Suppress("NAME_SHADOWING")
        out.use { out ->
        val writer = BufferedWriter(OutputStreamWriter(out, Charsets.UTF_16), 8 * 1024)
        writer.use { writer ->
        for (line in BookExportTarget.buildExportText(dependencies, book, chars, scenes, notes, world.firstOrNull())) {
            writer.append(line).append('\n')
        }
        writer.flush()
        }
        }
        // This is set only after every line is written and both streams are closed.
        resultRef.element = file.uri
    }
}
