package dates

import java.text.SimpleDateFormat
import java.util.Locale

/** The start of the day a "dd.MM.yyyy" text names, in the default time zone, as epoch millis. */
fun String.toDay(): Long = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(this)!!.time
