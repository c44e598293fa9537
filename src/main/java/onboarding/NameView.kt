package onboarding

import moxy.MvpView

/**
 * The onboarding name step: fills in the name entered so far.
 */
interface NameView : MvpView {
    fun populateName(name: String)
}
