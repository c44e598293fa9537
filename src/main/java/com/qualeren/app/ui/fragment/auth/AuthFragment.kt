/*
 * Shows the sign-in or sign-up screen, picking its texts from the CREATE_ACCOUNT argument and
 * seeding AuthPresenter's isSubmitting flag from the same argument on first creation. The Google
 * button, the email button and the email link each build an AuthTagCommand against the presenter
 * and execute it. onViewCreated also registers this fragment as the auth manager's FragmentHolder.
 * onActivityResult then reads that holder to finish a Google sign-in through Firebase, or to
 * report its failure. The presenter calls back through the AuthView methods here to toggle
 * progress, show error dialogs and queue the CompleteUpdaterWorker.
 */
package com.qualeren.app.ui.fragment.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import auth.AuthView
import app.ui.base.BaseFragment
import com.qualeren.app.databinding.FragmentAuthBinding as AuthBinding
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.sync.CompleteUpdaterWorker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.GoogleAuthProvider
import dialog.DialogAction
import dialog.DialogType
import insets.applyInsets
import moxy.presenter.InjectPresenter
import extensions.setNavigationBarColor as setNavBarColor
import signin.FragmentHolder
import app.text.KeyboardUtils
import dialogs.showDialog

class AuthFragment : BaseFragment<AuthBinding>(), AuthView {

    /**
     * Inflate function reference that bindingInflater hands to BaseFragment, which uses it to
     * build the view binding.
     */
    private val state: (LayoutInflater, ViewGroup?, Boolean) -> AuthBinding = AuthBinding::inflate

    @InjectPresenter
    lateinit var presenter: AuthPresenter

    val backEnabled: Boolean = true
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AuthBinding get() = state

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeded only on first creation, so a recreated fragment does not overwrite the value its
        // presenter already holds.
        if (savedInstanceState == null) {
            // A missing argument bundle or key counts as sign-in, giving false.
            presenter.isSubmitting = arguments?.getBoolean("CREATE_ACCOUNT") ?: false
        }
    }

    override fun hideProgress() {
        binding.progress.hide()
    }

    override fun showProgress() {
        binding.progress.show()
    }

    /**
     * The only action has an empty handler, so closing the dialog triggers no further work.
     */
    override fun showError(error: String) {
        showDialog(
            requireContext(),
            DialogType.ERROR,
            message = error,
            actions = listOf(
                DialogAction(getString(R.string.close)) { }
            )
        )
    }

    /**
     * Both actions have empty handlers; either one only dismisses the dialog.
     */
    override fun showGoogleAuthError() {
        showDialog(
            requireContext(),
            DialogType.ERROR,
            message = getString(R.string.text_google_authorization_error),
            actions = listOf(
                DialogAction(getString(R.string.cancel)) { },
                DialogAction(getString(R.string.btn_ok)) { }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topContainer.applyInsets(top = true)
        binding.bottomContainer.applyInsets(bottom = true)
        binding.googleButton.applyInsets(bottom = true)
        // The same CREATE_ACCOUNT check also picks the link wording below, so both texts always
        // agree on sign-up versus sign-in.
        if (arguments?.getBoolean("CREATE_ACCOUNT") == true) {
            binding.descriptionText.setText(R.string.auth_description_sign_up)
        } else {
            binding.descriptionText.setText(R.string.auth_description_sign_in)
        }
        setNavBarColor(R.color.navigationBarColorLibrary)
        // Each click wraps the method constant and the clicked view in a command bound to the
        // presenter, then runs it at once.
        binding.googleButton.setOnClickListener {
            AuthTagCommand.ButtonClick(
                AuthTagCommand.METHOD_GOOGLE_AUTH,
                it
            ).build(presenter).execute()
        }
        binding.emailButton.setOnClickListener {
            AuthTagCommand.ButtonClick(
                AuthTagCommand.METHOD_EMAIL_AUTH,
                it
            ).build(presenter).execute()
        }
        // If the fragment has no context, the text is set to null. Otherwise a tap on the link
        // runs AuthByEmail, whose email callback in turn runs CodeEnterOpen with that email.
        binding.emailLinkText.text = context?.let { KeyboardUtils.buildTextWithLink(it,
            R.string.you_can_auth_with_email,
            if (arguments?.getBoolean("CREATE_ACCOUNT") == true) {
                R.string.sign_up_with_email
            } else {
                R.string.sign_in_with_email
            },
            R.color.colorAccent
        ) {
            AuthTagCommand.AuthByEmail { email ->
                AuthTagCommand.CodeEnterOpen(email).build(presenter).execute()
            }.build(presenter).execute()
        } }
        // Without LinkMovementMethod the clickable span built above would not receive taps.
        binding.emailLinkText.movementMethod = LinkMovementMethod.getInstance()
        val authManager = presenter.authManager
        // The holder returns this fragment lazily; onActivityResult uses it to reach the activity
        // that scopes the Firebase completion listener. Each new view replaces the previous
        // holder.
        authManager.callback = object : FragmentHolder {
            override val fragment: Fragment
                get() = this@AuthFragment
        }
    }

    override fun startUpdateWorker() {
        val app = requireActivity().application as App
        val request = OneTimeWorkRequest.Builder(CompleteUpdaterWorker::class.java).build()
        // The unique name is shared with CodeEnterFragment. With APPEND_OR_REPLACE, a new request
        // queues behind pending work of that name, or replaces it if that work failed or was
        // cancelled.
        app.wm.enqueueUniqueWork(
            "COMPLETE_UPDATER_WORKER_AUTH",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var status: Status? = null
        // Any request code other than 1000 skips every entry. For 1000, every branch ends in a
        // break, so only the first registered handler is processed.
        for (entry in presenter.authManager.registry.handlers.entries) {
            val handler = entry.value
            val listener = handler.listener
            // only the Google sign-in request is handled here
            if (requestCode != 1000) {
                continue
            }
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed, which the catch below
                    // turns into a message.
                    val account = task.getResult(ApiException::class.java)!!
                    val fragment = listener.authManager.callback?.fragment
                    // With no registered fragment, no Firebase sign-in is started for the account.
                    if (fragment != null) {
                        // Only the Google ID token is passed; the result of signInWithCredential
                        // goes to handler.fillAuthData.
                        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                        handler.firebaseAuth.signInWithCredential(credential)
                            .addOnCompleteListener(fragment.requireActivity(), handler::fillAuthData)
                    }
                } catch (e: ApiException) {
                    // The exception's localized text is preferred; failure_authorization is the
                    // fallback when it is null.
                    val message = e.localizedMessage
                    if (message != null) listener.fillError(message)
                    else handler.showMessage(R.string.failure_authorization)
                }
            } else {
                // A non-OK result may carry the sign-in Status in the extras under this key; any
                // other type is ignored.
                val extra = data?.extras?.get("googleSignInStatus")
                if (extra is Status) {
                    status = extra
                }
                if (status != null) {
                    val message = status.statusMessage
                    val code = status.statusCode
                    // a cancelled sign-in only hides the progress
                    if (code != CommonStatusCodes.CANCELED &&
                        code != GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    ) {
                        // A network error falls back to the network_error string instead of the
                        // generic one. The break skips the hideProgress call below, as does the
                        // generic error branch.
                        if (code == CommonStatusCodes.NETWORK_ERROR) {
                            if (message != null) listener.fillError(message)
                            else handler.showMessage(R.string.network_error)
                            break
                        }
                        if (message != null) listener.fillError(message)
                        else handler.showMessage(R.string.failure_authorization)
                        break
                    }
                }
                // Reached when the status is missing or the user cancelled.
                listener.presenter.viewState.hideProgress()
            }
            break
        }
        // Called on every path, including unmatched request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

}
