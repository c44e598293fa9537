package app.ui.sharing

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException

// The file removal the sharing screen calls, from app.dispatch3.ParcelUtils (held: a grab-bag of
// library internals), where the same two functions stand in its companion.

/**
 * Deletes the file at [path]; for the last file of a batch ([isLastFile]) also its folder once
 * empty. A null path does nothing.
 */
fun Context.deleteFileWithParent(
    path: String?,
    isLastFile: Boolean,
) {
    path ?: return
    try {
        val f = File(path)
        deleteFileCompletely(this, f)
        f.parentFile?.let {
            if (!isLastFile) return@let
            // list() returns null when the directory can't be read, and that case counts
            // as empty, so deletion is still attempted. The parent is only touched for the
            // last file.
            if (it.isDirectory && (it.list()?.isEmpty() != false)) {
                deleteFileCompletely(this, it)
            }
        }
    } catch (e: Exception) {
        // Any failure, including an IOException from resolving the canonical path, is
        // logged and swallowed, so the caller is never told.
        Log.e("Files", e.toString())
    }
}

@Throws(IOException::class)
fun deleteFileCompletely(
    context: Context,
    file: File,
) {
    file.delete()
    // Each fallback runs only while the file still exists. The canonical path resolves
    // relative parts and links and may throw IOException. The results of the delete calls
    // are ignored.
    if (file.exists()) {
        file.canonicalFile.delete()
        if (file.exists()) {
            context.applicationContext?.deleteFile(file.path)
        }
    }
}
