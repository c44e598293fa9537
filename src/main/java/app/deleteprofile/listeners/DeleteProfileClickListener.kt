/*
 * Turns clicks on the delete-profile screen into presenter calls, with the action number given at
 * construction choosing which call runs.
 */
package app.deleteprofile.listeners

import android.view.View
import app.messages.SystemMessenger
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Action 0 confirms the deletion with the entered code, 1 goes back,
 * any other value requests a new code.
 */
class DeleteProfileClickListener(
    private val fragment: DeleteProfileFragment,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The click does nothing unless the entered code has exactly 6 characters; for
                // example, a 5-character entry is ignored silently.
                if (fragment.binding.editTextCode.text.toString().length == 6) {
                    val presenter = fragment.presenter
                    val code = fragment.binding.editTextCode.text.toString()
                    // Progress is shown first because launch returns at once and deleteProfile
                    // runs later in presenterScope.
                    presenter.viewState.showProgress()
                    presenter.presenterScope.launch {
                        presenter.deleteProfile(code)
                    }
                }
            }
            1 -> fragment.router.exit()
            else -> {
                val presenter = fragment.presenter
                presenter.viewState.showResendCode()
                presenter.presenterScope.launch {
                    presenter.requestCode()
                }
                // This message appears right after launch returns, before requestCode has
                // finished, so it shows even if the request later fails.
                presenter.messenger.showMessageRes(R.string.code_send
                )
            }
        }
    }

}
