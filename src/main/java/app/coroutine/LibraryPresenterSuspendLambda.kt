/*
 * Runs one of nine routines on a LibraryPresenter, chosen by caseIndex. No case reads arg, so the
 * callback fits any caller of a one-argument suspend function. Several cases pass a use case's
 * outcome to onResult. Case 5 passes a new instance with index 4 as its first callback, so the
 * appearance is observed again after the new-book use case runs. The other cases call presenter
 * methods directly or work on presenter fields.
 */
package app.coroutine

import app.onboarding.SetNewBookOpenedUseCase
import app.rating.RatingPrompter
import app.rating.Entries
import app.rating.UserSegment
import app.usecase.LibraryUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase2.GetGalleryPopupShown
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.SettingsStore
import app.util.AppUtils
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import org.koin.core.component.get
import app.view.state.StateCollector
import com.qualeren.app.presentation.library.LibraryPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Suspend callbacks of [LibraryPresenter], selected by [caseIndex]. */
class LibraryPresenterSuspendLambda(
    private val presenter: LibraryPresenter,
    private val caseIndex: Int
) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                // Only a result equal to false shows the in-app gallery; true or null does
                // nothing.
                presenter.lazyLogger.fetchResult()
                    .onResult({ if (it == false) presenter.viewState.showNowInAppGallery() })
            }
            1 -> {
                presenter.refreshLibrary()
            }
            // coroutineScope returns only after both launched observers finish. observeAppearance
            // runs in the calling coroutine alongside them.
            2 -> {
                // The library shows once the groups and the books have come, then on each change.
                coroutineScope { launch { presenter.observeGroups() }; launch { presenter.observeBooks() }; presenter.observeAppearance() }
            }
            3 -> {
                val ratingManager = presenter.ratingPromptManager
                val trigger = ratingManager.shouldShowRating()
                // A null trigger means no prompt, so nothing is stored and nothing is shown.
                if (trigger != null) {
                    val now = AppUtils.getNtpTimeMillis()
                    val prefs = ratingManager.preferences
                    // The general timestamp is stored for every trigger. The segment key below
                    // gets the same now value, so both keys hold one NTP millisecond reading.
                    prefs.preferences.longPref("RATING_LAST_REQUEST").saveValue(now)

                    // Only ACTIVE_USER and SUBSCRIBED_USER write a second key. The when is a
                    // statement, so any other segment writes none and still reaches showEntries.
                    when (trigger) {
                        UserSegment.ACTIVE_USER -> prefs.preferences.longPref("RATING_LAST_ACTIVE_REQUEST")
                            .saveValue(now)
                        UserSegment.SUBSCRIBED_USER -> prefs.preferences.longPref("RATING_LAST_SUBSCRIBED_REQUEST")
                            .saveValue(now)
                    }

                    presenter.viewState.showEntries(Entries(trigger))
                }
            }
            4 -> {
                presenter.observeAppearance()
            }
            5 -> {
                presenter.get<SetNewBookOpenedUseCase>().fetchResult()
                    .onResult(LibraryPresenterSuspendLambda(presenter, 4), null)
            }
            6 -> {
                // After a 200 ms wait, a stored pending state is shown once and then cleared, so a
                // later run with nothing pending does nothing.
                delay(200L)
                val pending = presenter.pendingViewState
                if (pending != null) {
                    presenter.viewState.hideProgress()
                    // The group and book data are cast unchecked to their list types.
                    presenter.viewState.showBooks(
                        pending.groupsData as List<BookGroup>,
                        pending.booksData as List<Book>,
                        pending.appearanceType,
                        pending.name
                    )
                    presenter.pendingViewState = null
                }
            }
            7 -> {
                presenter.lazySettings.fetchResult()
            }
            else -> {
                // Any index above 7, or a negative one, lands here.
                presenter.checkDeleteBookGroup()
            }
        }
    }
}
