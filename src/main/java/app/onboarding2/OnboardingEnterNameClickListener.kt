/*
 * Handles the two buttons of the name-entry onboarding step by actionId. Id 0 either rejects a
 * blank name with an error message, or shows progress and launches saveUserName. Any other id goes
 * straight to the create-book screen without saving any name.
 */
package app.onboarding2

import android.view.View
import navigation.createRecordFor
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class OnboardingEnterNameClickListener(private val fragment: OnboardingEnterNameFragment,
        private val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when(actionId) {
            0 -> {
                fragment.presenter.run {
                    // Unlike the create-book step, the name is not trimmed: "  " is blank and
                    // rejected, but " Writer " is saved with its spaces.
                    val name = fragment.binding.bookNameEditText.text.toString()
                    if (name.isBlank()) {
                        messenger.showMessageRes(R.string.error_empty_name)
                    } else {
                        viewState.showProgress()
                        presenterScope.launch { saveUserName(name) }
                    }
                }
            }
            else -> {
                fragment.showBook(OnboardingCreateBookFragment::class.createRecordFor("USER_NAME" to ""))
            }
        }
    }
}
