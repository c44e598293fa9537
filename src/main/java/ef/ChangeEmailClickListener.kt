/*
 * Handles clicks for both of the change-email screen's buttons, with kind choosing the action.
 * Kind 0 validates the two address fields and opens the confirmation screen. Any other kind leaves
 * through the fragment's router. The two fields must match exactly as typed before the trimmed
 * address is checked against Android's email pattern. The two failures report through different
 * channels: the presenter's messenger and the fragment's stateHolder.
 */
package ef

import android.util.Patterns
import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment
import app.binding.ChangeEmailBinding
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import app.messages.SystemMessenger

class ChangeEmailClickListener(@JvmField val fragment: ChangeEmailFragment, @JvmField val kind : Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                with(fragment){
                    if ((binding as ChangeEmailBinding).editTextEmail.text.toString() ==
                        (binding as ChangeEmailBinding).editTextEmailRepeat.text.toString()) {
                        val changeEmailPresenter = presenter
                        val newEmail = (binding as ChangeEmailBinding).editTextEmail.text.toString()
                                                .trim()
                        // Only the first field's trimmed text is validated and sent on, which is
                        // enough because both fields are already known to be equal.
                        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                            changeEmailPresenter.messenger.showMessageRes(R.string.error_invalid_email)
                        } else {
                            // Opens the confirmation screen with the old and the new address
                            changeEmailPresenter.viewState.showBook(
                                ScreenFactory.create(
                                    EmailConfirmationFragment::class,
                                    Pair("OLD_EMAIL", changeEmailPresenter.email),
                                    Pair("NEW_EMAIL", newEmail)
                                )
                            )
                        }
                    }else{
                        // A mismatch is reported through the fragment's stateHolder, while an
                        // invalid address goes through the presenter's messenger.
                        stateHolder.showMessage(getString(R.string.error_invalid_confirmation_email))
                    }
                }
            }
            else -> fragment.router.exit()
        }
    }

}
