// Stand-in for the image-picker library the book editor uses (package imagepicker), which can't be
// had here: only the members EditBookFragment calls.
package imagepicker

import android.app.Activity
import android.content.Intent

/**
 * Asks the system for an image (the editor's request code 3111) and hands the picked image's
 * address to [listener]; cropping and the image-type chooser are not offered.
 */
class ImagePicker(private val activity: Activity) {
    var listener: ((String) -> Unit)? = null
    var cropSize: Int = 0
    var showImageTypes: Boolean = true
    var crop: Boolean = true

    fun startPickImageActivity() {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3111)
    }

    fun handleResult(data: Intent?) {
        val uri = data?.data ?: return
        listener?.invoke(uri.toString())
    }
}
