package app.rating

import android.app.Application

class AppContext(val application: Application) {
    /**
     * Built on first access from this instance, then reused on later reads.
     */
    val services: Services by lazy { createServices(this) }
}
