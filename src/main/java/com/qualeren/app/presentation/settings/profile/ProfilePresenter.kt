package com.qualeren.app.presentation.settings.profile

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import app.prefs.AppPreferences
import interactors.UserInteractor
import kotlinx.coroutines.flow.MutableStateFlow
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
    private val preferences by inject<AppPreferences>()

    /**
     * Obtained once, when the presenter is created.
     */
    val profileFlow = userController.observeProfile()

    var isNew = false
    var email = ""
    var newEmail = ""

    /** The e-mail the screen shows; follows [email]. */
    val emailFlow = MutableStateFlow("")

    // The name field's edit (FieldTextWatcher kind 2).
    var isEdited = false
    var editedText = ""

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
            ProfileAction.NAVIGATE_EMAIL_CHANGE -> viewState.showBook(ScreenFactory.create(ChangeEmailFragment::class, "EMAIL" to email))
            ProfileAction.NAVIGATE_DELETE_ACCOUNT -> viewState.showBook(ScreenFactory.create(DeleteProfileFragment::class, "EMAIL" to email))
            ProfileAction.NAVIGATE_BACK -> viewState.goBack()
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

    /** Shows the e-mail of the signed-in account as stored at sign-in. */
    private fun loadUserInfo() {
        val stored = authEmail.get() as String?
        if (!stored.isNullOrEmpty() && email.isEmpty()) showEmail(stored)
    }

    /** Follows the stored profile: its e-mail replaces the shown one. */
    private suspend fun collectProfile() {
        profileFlow.collect { profile -> if (profile != null && profile.email.isNotEmpty()) showEmail(profile.email) }
    }

    private fun showEmail(value: String) {
        email = value
        emailFlow.value = value
    }

    private fun handlePendingAction(action: ProfileAction) {
        isNew = false
        handleAction(action)
    }

    /** The confirmation dialog's yes: on to the profile removal. */
    fun deleteAccount() = handleAction(ProfileAction.NAVIGATE_DELETE_ACCOUNT)

    private val authEmail get() = preferences.authEmail
}
