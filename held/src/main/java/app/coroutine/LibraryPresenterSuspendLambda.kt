package app.coroutine

import androidx.compose.ui.platform.u0_2
import app.coroutines.CoroutineLambda2
import app.onboarding.SetNewBookOpenedUseCase
import app.rating.RatingPrompter
import app.rating.RatingTrigger
import app.usecase.LibraryUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase2.GetGalleryPopupShown
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.ObserveLibraryDisplaySettings
import app.usecase2.PrepareLibrary
import app.usecase2.SettingsStore
import app.util.AppUtils
import app.view.state.StateCollector
import com.qualeren.app.presentation.library.LibraryPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine

/** Suspend callbacks of [LibraryPresenter], selected by [caseIndex]. */
class LibraryPresenterSuspendLambda(
    private val presenter: LibraryPresenter,
    private val caseIndex: Int
) : suspend (Any?) -> Unit {

    /**
     * Any caseIndex outside 0 to 7, negative included, takes the last branch.
     */
    override suspend operator fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                (presenter.lazyLogger.value as GetGalleryPopupShown).fetchResult()
                    .onResult(PresenterSuspendLambda(presenter, 0), u0_2(2, null, 5))
            }
            1 -> {
                (presenter.lazySettings.value as LibraryUseCase).fetchResult()
                    .onResult(CoroutineLambda2(presenter, null, 16), LibraryPresenterCallback(presenter, null, 2))
            }
            2 -> {
                val flow = (presenter.lazyFilters.value as ObserveBookGroupsUseCase).safeFlow()
                val sortFlow = (presenter.lazyProgress.value as ObserveLibraryUseCase).safeFlow()
                val modeFlow = (presenter.lazyRouter.value as ObserveLibraryAppearance).safeFlow()
                val settingsFlow = (presenter.lazyImages.value as ObserveLibraryDisplaySettings).safeFlow()

                // combine emits nothing until all four flows have emitted once. After that, a
                // change in any of them emits the latest values of all four.
                combine(flow, sortFlow, modeFlow, settingsFlow, LibraryFlowsCombiner(5, null))
                    .collect(StateCollector(presenter, 7))
            }
            3 -> {
                val ratingManager = presenter.lazyFormatter.value as RatingPrompter
                val trigger = ratingManager.shouldShowRating()
                if (trigger != null) {
                    // One timestamp is written to both the general key and the trigger's own key,
                    // so the two hold the same value.
                    val now = AppUtils.getNtpTimeMillis()
                    val prefs = ratingManager.preferences
                    prefs.preferences.longPref("RATING_LAST_REQUEST").saveValue(now)

                    when (trigger) {
                        RatingTrigger.ACTIVE -> prefs.preferences.longPref("RATING_LAST_ACTIVE_REQUEST")
                            .saveValue(now)
                        RatingTrigger.SUBSCRIBED -> prefs.preferences.longPref("RATING_LAST_SUBSCRIBED_REQUEST")
                            .saveValue(now)
                    }

                    // The dialog is shown only after the timestamps are saved.
                    presenter.viewState.showRatingDialog(trigger)
                }
            }
            4 -> {
                LibraryPresenter.observeAppearance(presenter)
            }
            5 -> {
                (presenter.lazyBookGroups.value as SetNewBookOpenedUseCase).fetchResult()
                    .onResult(LibraryPresenterSuspendLambda(presenter, 4), null)
            }
            6 -> {
                // A pendingViewState set during these 200 ms is shown. If it is still null
                // afterwards, nothing happens.
                delay(200L)
                val pending = presenter.pendingViewState
                if (pending != null) {
                    presenter.viewState.hideLoading()
                    presenter.viewState.showLibrary(
                        er.r_2.Q0(pending.groups),
                        pending.books,
                        pending.appearance,
                        pending.name
                    )
                    // Clearing it means a later run of this case does not show the same state
                    // twice.
                    presenter.pendingViewState = null
                }
            }
            7 -> {
                (presenter.lazyStorage.value as PrepareLibrary).fetchResult()
            }
            else -> {
                (presenter.lazyAuthors.value as SettingsStore).fetchResult()
                    .onResult(LibraryPresenterContinuation(presenter, null, 9), null)
            }
        }
    }
}
