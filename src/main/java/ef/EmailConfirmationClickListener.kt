/*
 * Handles clicks for the confirmation screen, with kind choosing the action. Kind 0 leaves through
 * the router, kind 1 submits the entered code, and any other kind requests a fresh code for the
 * presenter's newEmail. The suspending presenter calls are launched in presenterScope, so they run
 * on the presenter's scope rather than finishing inside the click.
 */
package ef

import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.binding.EmailConfirmationBinding
import app.messages.SystemMessenger

class EmailConfirmationClickListener(@JvmField val fragment: EmailConfirmationFragment,
                                     @JvmField val kind: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0 ->{
                fragment.router.exit()
            }
            1 -> {
                val presenter = fragment.presenter
                // The code is read untrimmed at click time. Later edits to the field do not affect
                // the submitted value.
                val code = (fragment.binding as EmailConfirmationBinding).editTextCode.text.toString()
                presenter.presenterScope.launch {
                    presenter.confirmEmail(code)
                }
            }
            else -> {
                val presenter = fragment.presenter
                // A blank newEmail makes the resend click do nothing: no timer, no request and no
                // message.
                if (!presenter.newEmail.isBlank()){
                    val email = presenter.newEmail
                    presenter.viewState.startTimer()
                    presenter.presenterScope.launch {
                        presenter.getCode(email)
                    }
                    // The message is shown right after launching the request, before getCode has
                    // run, so it does not reflect whether sending succeeded.
                    presenter.messenger.showMessageRes(R.string.code_send)
                }
            }
        }
    }
}
