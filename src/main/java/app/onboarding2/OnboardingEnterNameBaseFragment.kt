/*
 * A flow container whose initial screen is OnboardingEnterNameFragment, opened with no arguments.
 */
package app.onboarding2

import navigation.createRecordFor
import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment

class OnboardingEnterNameBaseFragment : FlowFragment() {
    override val initialFlow = OnboardingEnterNameFragment::class.createRecordFor()
}
