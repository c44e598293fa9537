package app.book

import android.net.Uri

/** The file the export wrote into the chosen folder; null when it could not be opened. */
data class BookFolderResult(val fileUri: Uri?)
