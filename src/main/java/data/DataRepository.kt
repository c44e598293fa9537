package data

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Base of the permission sets in permissions/: each names the permissions it needs; a request asks
 * the activity for the missing ones and answers the callback with whether all of them are granted.
 */
abstract class DataRepository(val listener: Any?, val type: Int) {

    abstract fun requiredPermissions(): List<*>

    fun requestPermission(activity: ComponentActivity, callback: (Boolean) -> Unit) {
        val missing = requiredPermissions().map { it as String }.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions_$type", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(result.values.all { it })
        }
        launcher.launch(missing.toTypedArray())
    }
}
