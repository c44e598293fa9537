/*
 * Handles the two buttons of the create-book onboarding step by actionId. Id 0 trims the typed
 * title into the presenter's book. It then either rejects an empty result, or shows progress and
 * launches createBook. Any other id launches createDefaultBook without checking any input.
 */
package app.onboarding2

import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class OnboardingCreateBookClickListener(private val fragment: OnboardingCreateBookFragment,
        private val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when(actionId) {
            0 -> {
                fragment.presenter.run {
                    // The trimmed name is copied into book before the check. So "  " is stored as
                    // "" and then rejected, while "  My book " becomes "My book".
                    book = book.copy(name = fragment.binding.bookNameEditText.text.toString().trim())
                    if (book.name.isEmpty()) {
                        messenger.showMessageRes(R.string.error_empty_title)
                    } else {
                        viewState.showProgress()
                        presenterScope.launch { createBook() }
                    }
                }
            }
            else -> {
                fragment.presenter.run {
                    presenterScope.launch { createDefaultBook() }
                }
            }
        }
    }
}
