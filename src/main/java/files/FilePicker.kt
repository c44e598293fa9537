package files

import android.app.Activity
import android.net.Uri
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
            val file = File(activity.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "shared")
            activity.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            callback.onResult(arrayListOf(file.absolutePath))
        } catch (e: Exception) {
            callback.onError(e.message)
        }
    }
}
