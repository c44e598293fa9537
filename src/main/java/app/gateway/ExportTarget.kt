package app.gateway

import android.net.Uri

/**
 * The book export: writes a book's text into a new file in the folder the user picked.
 * BookExportTarget is the implementation.
 */
interface ExportTarget {

    suspend fun writeToUri(uri: Uri, bookId: Long): Uri?
}
