package viewutils

import android.content.Context
import android.widget.Toast

object ContextUtils {

    /** Shows [message] in a toast, a long one when [long]; nothing for a null message. */
    fun showError(context: Context, message: String?, long: Boolean) {
        if (message == null) return
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
