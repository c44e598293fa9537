package files

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import app.callback.ResultCallback
import java.io.File

/**
 * Takes in a file handed to the app by another one: [addUri] copies the content behind the uri
 * into the cache and reports its path to [callback].
 */
class FilePicker(private val activity: Activity) {

    var callback: ResultCallback? = null
    var requestCode: Int = 0

    fun addUri(uri: Uri?) {
        val callback = callback ?: return
        if (uri == null) {
            callback.onError("no uri")
            return
        }
        try {
            // The name the sharing app gives the file (its provider's display name), else the uri's last segment.
            val name = activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
            val file = File(activity.cacheDir, (name ?: uri.lastPathSegment)?.substringAfterLast('/') ?: "shared")
            activity.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            callback.onResult(arrayListOf(file.absolutePath))
        } catch (e: Exception) {
            callback.onError(e.message)
        }
    }
}
