package app.util

import android.content.Context
import com.qualeren.data.network.AuthApi
import java.io.File

/**
 * Downloads a note's attached file by the uuid the server stored it under.
 */
object Helper {
    /**
     * The server serves uploads at media/<uuid> beside the API root. The file lands in the app's
     * notes folder under its uuid; null when the server has no such file.
     */
    suspend fun downloadNoteFile(context: Context, api: AuthApi, fileUuid: String): File? {
        val response = api.downloadFile("../media/$fileUuid")
        val body = response.body() ?: return null
        val file = File(File(context.filesDir, "notes").apply { mkdirs() }, fileUuid)
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
