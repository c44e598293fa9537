package permissions

import android.app.Activity
import androidx.activity.ComponentActivity

/** Runs [onGranted] once read access to media images is granted. */
fun MediaImagesPermission.requestMediaAccess(activity: Activity?, onGranted: () -> Unit) =
    requestPermission(activity as ComponentActivity) { granted -> if (granted) onGranted() }
