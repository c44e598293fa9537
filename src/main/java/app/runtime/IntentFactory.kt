package app.runtime

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.Creator

/**
 * Kind-discriminated intent builder for the captured [uri].
 * The kind selects between opening and sharing the file.
 */
class IntentFactory(
    private val uri: android.net.Uri,
    private val kind: Int,
) : Creator<Context, Intent> {
    override fun create(argument: Context): Intent {
        val context = argument
        return when (kind) {
            0 -> {
                val intent1 = android.content.Intent("android.intent.action.VIEW")
                // setDataAndType sets both at once; setData and setType each clear the other.
                intent1.setDataAndType(uri, "text/plain")
                // new task + read permission for the uri
                intent1.setFlags(268435457)
                android.content.Intent.createChooser(intent1, context.resources.getString(com.qualeren.app.R.string.open_file))
            }

            else -> {
                // This branch sets no flags; the uri travels only as the stream extra.
                val intent1 = android.content.Intent("android.intent.action.SEND")
                intent1.putExtra("android.intent.extra.STREAM", uri)
                intent1.type = "text/*"
                // Both chooser titles come from the resources of the passed context.
                android.content.Intent.createChooser(intent1, context.resources.getString(com.qualeren.app.R.string.share))
            }
        }
    }
}
