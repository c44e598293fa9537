package app.files

import android.content.Context
import android.graphics.Bitmap
import files.importRemoteFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    /**
     * Writes [bitmap] to the app's cache directory as [fileName] (PNG for a .png name, JPEG
     * otherwise) and returns the file's path, or null when it can't be written.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, fileName: String): String? {
        val file = File(context.cacheDir, fileName)
        val format = if (fileName.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
            file.absolutePath
        } catch (e: IOException) {
            null
        }
    }

    /** Opens [file] in an app that shows its type (the book editor's showRemoteFile), as the notes screen does. */
    fun importRemoteFile(context: Context, file: com.qualeren.domain.model.RemoteFile) {
        context.importRemoteFile(file)
    }
}
