package app.rating

import android.app.Application
import kotlinx.coroutines.channels.Channel

class AppContext(val application: Application) {
    /**
     * Built on first access from this instance, then reused on later reads.
     */
    val services: Services by lazy { createServices(this) }

    /** The rating prompts the library found due, for the activity to show (showRatingDialogIfNeeded). */
    val ratingRequests = Channel<UserSegment>(Channel.CONFLATED)
}
