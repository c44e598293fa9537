/*
 * Handles clicks on the code-entry screen, with mode choosing the action: 0 calls the fragment's
 * onRefresh, 1 validates and submits the typed code, and any other value requests a new code.
 * Network work runs as coroutines in the presenter's presenterScope.
 */
package app.auth.ui

import analytics.metrica.AnalyticsEvent
import android.view.View
import app.codeentry.confirmEmail
import app.codeentry.requestCode
import app.messages.SystemMessenger
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class CodeEnterClickListener(private val fragment: CodeEnterFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0    -> { fragment.onRefresh() }

            // Submission is allowed only while resendCount is below 3; otherwise an error message
            // is shown.
            1    -> { if (fragment.resendCount < 3) {
                val interactor = fragment.presenter
                val codeEnter = fragment.binding.emailEditText.text.toString()

                interactor.analytics.logEvent(AnalyticsEvent.CODE_ENTER_SEND_CODE_CLICK)

                when {
                    interactor.code == null -> {
                        interactor.messenger.showMessageRes(R.string.error_invalid_email
                        )
                    }
                    // The code must be exactly six characters, so "12345" gets the invalid-code
                    // message and marks the entry invalid.
                    codeEnter.length != 6 -> {
                        interactor.messenger.showMessageRes(R.string.error_invalid_code
                        )
                        interactor.viewState.invalidCodeEntered()
                    }
                    else -> {
                        interactor.viewState.showProgress()
                        interactor.presenterScope.launch { interactor.confirmEmail(codeEnter) }
                    }
                }
            } else {
                fragment.stateHolder.showMessage(fragment.getString(R.string.error_send_code))
            }
            }

            else    -> {
                val interactor = fragment.presenter
                val code = interactor.code
                if (code != null) {
                    interactor.analytics.logEvent(AnalyticsEvent.CODE_ENTER_REQUEST_AGAIN_CLICK)
                    interactor.presenterScope.launch { interactor.requestCode(code, true) }
                }

                // resendCount resets to 0 even when there is no code to request again.
                fragment.resendCount = 0
            }
        }
    }
}
