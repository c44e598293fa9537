package app.util

import java.text.DateFormat
import java.util.Date

/**
 * The day of this timestamp (milliseconds) as the device's locale writes a long date.
 */
fun Long.toDateText(): String = DateFormat.getDateInstance(DateFormat.LONG).format(Date(this))
