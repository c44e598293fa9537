package com.qualeren.app.presentation.settings.profile

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import interactors.UserInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.screens.ScreenFactory
import org.koin.core.component.inject
import app.settings.profile.ProfileAction
import app.settings.profile.ProfileView

@InjectViewState
class ProfilePresenter : BasePresenter<ProfileView>() {

    private val userController by inject<UserInteractor>()

    /**
     * Obtained once, when the presenter is created.
     */
    val profileFlow = userController.observeProfile()

    var isNew = false
    var email = ""
    var newEmail = ""

    /**
     * Moxy calls this once per presenter, so user info loads only on the first attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.hideProgress()
        presenterScope.launch { loadUserInfo() }
    }

    init {
        analytics.logEvent(AnalyticsEvent.PROFILE_VIEW)
        // Collection starts at construction, before onFirstViewAttach runs.
        presenterScope.launch { collectProfile() }
    }

    fun handleAction(action: ProfileAction) {
        when (action) {
            // Both screens get the email under the "EMAIL" key; it is an empty string until
            // assigned.
            ProfileAction.CLICK_CHANGE_EMAIL -> viewState.showBook(ScreenFactory.create(ChangeEmailFragment::class, "EMAIL" to email))
            ProfileAction.CLICK_DELETE -> viewState.showBook(ScreenFactory.create(DeleteProfileFragment::class, "EMAIL" to email))
            ProfileAction.CLICK_EXIT -> viewState.onBackPressed()
        }
    }

    // While the flag is set, the action is handled from a coroutine instead of right away.
    fun handleActionSafely(action: ProfileAction) {
        if (!isNew) {
            handleAction(action)
        } else {
            presenterScope.launch { handlePendingAction(action) }
        }
    }
}
