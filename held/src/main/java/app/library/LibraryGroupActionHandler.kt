/*
 * Runs a callback with one value, and kind picks the action. Kind 0 logs a book group click event
 * and hands a BookGroupContinuation for that group to the presenter's scope. Any other kind
 * dismisses the given dialog and opens an external store link. Both branches return Unit.
 */
package app.library

import android.content.ActivityNotFoundException
import analytics.metrica.AnalyticsEvent
import app.coroutine.BookGroupContinuation
import androidx.appcompat.app.AlertDialog
import app.navigation.NavLinkCommand
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.BookGroup
import moxy.presenterScope

/**
 * Kind 0 expects a BookGroup and any other kind a AlertDialog; a value of another type throws
 * ClassCastException.
 */
class LibraryGroupActionHandler(
    val fragment: LibraryFragment,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val group = value as BookGroup
                with(fragment) {
                    with(presenter) {
                        // Logs first, so the click is recorded no matter what the continuation
                        // does afterwards.
                        analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_CLICK)
                        com.bumptech.glide.c_2.D(presenterScope, BookGroupContinuation(this, group, null, 1))
                    }
                }
                return Unit
            }
            else -> {
                val dialog = value as AlertDialog
                with(fragment) {
                    // Dismisses before the link is built, so the dialog closes even when opening
                    // the link fails and the exception is swallowed below.
                    dialog.dismiss()
                    try {
                        val link = com.google.firebase.messaging.i_2(
                            "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/APP_ID?appId=APP_ID>",
                            2
                        )
                        // An ActivityNotFoundException thrown here or while the link is built is
                        // caught below, and the user stays on the library with no message.
                        showBookCover(NavLinkCommand("actionOpenLink", link))
                    } catch (e: ActivityNotFoundException) {
                        // No app available to open the link
                    }
                }
                return Unit
            }
        }
    }
}
