package app.ui.dialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times of the note rows; their day shows in the list's date headers. */
object DateFormatUtils {
    fun formatDate(timestamp: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
}
