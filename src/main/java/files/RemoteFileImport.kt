package files

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.qualeren.domain.model.RemoteFile
import java.io.File

/**
 * Hands a note's or feature's file to an app that opens it: its own uri, else the app's
 * FileProvider uri of its path (the authority the notes screen opens files with).
 */
fun Context.importRemoteFile(file: RemoteFile) {
    val uri = file.uri ?: FileProvider.getUriForFile(this, "com.qualeren.app.file_provider", File(file.filePath))
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.filePath.substringAfterLast("."))
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, mime)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(intent)
}
