package dates

import android.content.res.Resources
import java.text.DateFormat
import java.util.Date

/** This timestamp (milliseconds) as date and time, written the way the resources' locale writes them. */
fun Long.localizeDateTime(resources: Resources): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, resources.configuration.locales[0])
        .format(Date(this))
