// Stand-ins for the gallery loaders the camera screen picks from (packages loaders and
// legacyloaders), which can't be had: there is no device gallery here, so no loader ever delivers
// a file; only the members CameraFragment calls.
package loaders

import android.app.Activity
import java.io.File

open class MediaLoader {

    /** Would hand the files picked from the device's gallery, or the error, to [callback]. */
    fun load(activity: Activity?, callback: (List<File>?, Throwable?) -> Unit) {}

    /** Would open the device's gallery. */
    fun launch() {}
}

class PhotoLoader : MediaLoader()

class VideoLoader : MediaLoader()
