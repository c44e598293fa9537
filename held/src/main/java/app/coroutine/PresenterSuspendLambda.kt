/*
 * Runs one of six presenter callbacks, chosen by caseIndex, as a single suspend function of one
 * argument. Each case casts presenter to the one type it serves, so a caseIndex paired with
 * another presenter type fails with ClassCastException. Cases 0, 1 and 3 read arg as a Boolean and
 * shadow the flag field with it, while the other cases read the constructor flag. Most cases start
 * a use case and pass its outcome to onResult with one callback per outcome, so the follow-up view
 * work happens in those callbacks.
 */
package app.coroutine

import androidx.compose.ui.platform.u0_2
import app.commands.SettingsLoadCoroutine
import app.commands.SettingsUserCollector
import app.coroutines.PresenterSaveAction
import app.event.ConfirmEvent
import app.prefs.AppPreferences
import app.runtime.libraryArgs
import notes.NoteSaveAction
import app.usecase.GetSceneListParams
import app.usecase.GetSceneListUseCase
import app.usecase2.MarkSurveyCompleted
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SetSubscriptionsGalleryPopupShown
import app.usecase2.SetVibrationEnabled
import auth2.AuthSuspendLambda
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.presentation.settings.SettingsPresenter
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import com.qualeren.domain.model.SceneTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Suspend callbacks of several presenters, selected by [caseIndex].
 * Cases 0, 1 and 3 take the result flag as their argument; the others use [flag].
 */
class PresenterSuspendLambda(
    private val presenter: BasePresenter,
    private val caseIndex: Int,
    private val flag: Boolean = false
) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                val flag = arg as Boolean
                val presenter = presenter as LibraryPresenter
                // A true result ends the callback here, with no loading indicator and no use case
                // call.
                if (flag) return
                presenter.viewState.showLoading()
                (presenter.lazyClock.value as SetGalleryPopupShown).fetchResult()
                    .onResult(u0_2(2, null, 3), u0_2(2, null, 4))
            }
            1 -> {
                val flag = arg as Boolean
                val presenter = presenter as AuthPresenter
                val serverId = presenter.configHolder
                val authEmail = presenter.configBaseUrl
                // When arg is false, a confirm event goes out first. A missing stored email, or
                // one equal to presenter.email, then counts as the same account: the email is
                // saved before the library opens with 3 as its first argument. Any other email
                // launches AuthSuspendLambda instead.
                if (!flag) {
                    presenter.events().send(ConfirmEvent.REQUESTED)
                    presenter.viewState.showProgress()
                    if (authEmail == null || authEmail == presenter.email) {
                        (serverId.value as AppPreferences).authStore().setAuthEmail(presenter.email)
                        presenter.viewState.hideProgress()
                        presenter.viewState.openScreen(libraryArgs(3, false, presenter.isSubmitting))
                    } else {
                        presenter.presenterScope.launch(su.o0_2.a, block = AuthSuspendLambda(presenter, null, 1))
                    }
                } else {
                    presenter.viewState.showProgress()
                    // Here the check is plain inequality. A null stored email differs from a
                    // non-null presenter.email and takes the launch path, and only a match saves
                    // and opens the library with 1.
                    if (authEmail != presenter.email) {
                        presenter.presenterScope.launch(su.o0_2.a, block = AuthSuspendLambda(presenter, null, 1))
                    } else {
                        (serverId.value as AppPreferences).authStore().setAuthEmail(presenter.email)
                        presenter.viewState.hideProgress()
                        presenter.viewState.openScreen(libraryArgs(1, false, presenter.isSubmitting))
                    }
                }
            }
            2 -> {
                // The constructor flag, not arg, is what reaches SetVibrationEnabled.
                val presenter = presenter as SettingsPresenter
                (presenter.lazyVibration.value as SetVibrationEnabled).fetchResultWith(flag)
                    .onResult(SettingsLoadCoroutine(presenter, null, 4), SettingsUserCollector(presenter, null, 7))
            }
            3 -> {
                val flag = arg as Boolean
                val presenter = presenter as SubscriptionsPresenter
                // As in case 0, a true result skips the loading indicator and the use case
                // entirely.
                if (flag) return
                presenter.viewState.showLoading()
                (presenter.subscriptionsLazyD.value as SetSubscriptionsGalleryPopupShown).fetchResult()
                    .onResult(u0_2(2, null, 14), u0_2(2, null, 15))
            }
            4 -> {
                val presenter = presenter as SurveyFormDialogPresenter
                (presenter.surveyLazy.value as MarkSurveyCompleted).fetchResult()
                // The dialog closes only after fetchResult returns, and after a further 3000 ms
                // pause unless flag is true.
                if (!flag) delay(3000L)
                presenter.viewState.closeDialog()
            }
            else -> {
                // The parameters are lastUpdated, 1000L and the last scene id wrapped in SceneTag,
                // or null when there is none. The flag travels on to PresenterSaveAction for the
                // first outcome.
                val presenter = presenter as EditSceneContainerPresenter
                (presenter.lazyRepository.value as GetSceneListUseCase).fetchResultWith(
                    GetSceneListParams(presenter.lastUpdated, 1000L, presenter.lastSceneId?.let { SceneTag(it) })
                ).onResult(PresenterSaveAction(presenter, flag, null, 5), NoteSaveAction(presenter, null))
            }
        }
    }
}
