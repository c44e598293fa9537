// Stand-in for the image-picker library the book and character editors use (package imagepicker),
// which can't be had here: only the members EditBookFragment and EditCharacterCallback call.
package imagepicker

import android.app.Activity
import android.content.Intent
import java.io.File

/**
 * Asks the system for an image document (request 3111); [handleResult] copies the chosen image into
 * the app's cache and hands its path to [listener]. Cropping, camera, size limits and the
 * image-type chooser are kept as set, not applied.
 */
class ImagePicker(private val activity: Activity) {

    var listener: ((String) -> Unit)? = null
    var maxSize: Int = 0
    var cropSize: Int = 0
    var cropEnabled: Boolean = false
    var crop: Boolean = true
    var cameraEnabled: Boolean = false
    var showImageTypes: Boolean = true
    var allowMultiple: Boolean = false

    fun pick() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        activity.startActivityForResult(intent, 3111)
    }

    fun startPickImageActivity() = pick()

    fun handleResult(data: Intent?) {
        val uri = data?.data ?: return
        val file = File(activity.cacheDir, "picked_" + System.currentTimeMillis() + ".jpg")
        activity.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        listener?.invoke(file.absolutePath)
    }
}
