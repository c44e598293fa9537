package system

import android.content.Context
import android.net.Uri

/** The folder the exports go to: the one the user granted last time the picker was used. */
object StorageUtils {
    /** The folder granted before (the first persisted grant, as the steps screen's export reuses it). */
    fun getExportFolderUri(context: Context): Uri? = context.contentResolver.persistedUriPermissions.firstOrNull()?.uri

    fun takePersistableUri(context: Context, uri: Uri, flags: Int) = context.takePersistableUriPermission(uri, flags)
}
