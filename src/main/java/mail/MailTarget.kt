package mail

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.Creator

/** The mail app's new message to [email] with [subject] (the settings' support e-mail); [kind] is the merged creator's case, 11. */
class MailTarget(val kind: Int, private val email: String, private val subject: String) : Creator<Context, Intent> {
    override fun create(argument: Context): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(email)).putExtra(Intent.EXTRA_SUBJECT, subject)
}
