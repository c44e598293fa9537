package storage

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import data.DataRepository

/**
 * Asks for read access to storage, the permission images are read with before Android 13.
 */
class StoragePermission(listener: Any?, type: Int = 0) : DataRepository(listener, type) {

    override fun requiredPermissions(): List<*> = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Runs [onGranted] once the permission is granted. */
    fun requestStorageAccess(activity: Activity?, onGranted: () -> Unit) =
        requestPermission(activity as ComponentActivity) { granted -> if (granted) onGranted() }
}
