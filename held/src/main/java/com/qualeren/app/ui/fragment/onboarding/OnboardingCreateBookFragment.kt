package com.qualeren.app.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter
import databinding.OnboardingCreateBookFragmentBinding
import i3.o0_2
import insets.requestApplyMarginInsetsWhenAttached
import moxy.presenter.InjectPresenter
import onboardingview.OnboardingCreateBookView

class OnboardingCreateBookFragment : BaseFragment<OnboardingCreateBookFragmentBinding>(), OnboardingCreateBookView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingCreateBookFragmentBinding =
        OnboardingCreateBookFragmentBinding::inflate

    @InjectPresenter
    lateinit var presenter: OnboardingCreateBookPresenter

    /**
     * These flags match OnboardingCreateBookFragment.
     */
    override val allowsSwipe: Boolean = true

    override var lightStatusBar: Boolean = false

    override var lightNavBar: Boolean = true

    override fun hideProgress() {
        binding.progress.hide(false)
    }

    override fun showProgress() {
        binding.progress.show(false)
    }

    override fun showWelcome(name: String) {
        // A blank name (empty or whitespace only) falls back to the plain welcome text.
        val text = if (name.isBlank()) {
            getString(R.string.welcome)
        } else {
            // Only the first word of the name is shown
            var firstName = name
            try {
                // For example, "Anna Maria" gives "Anna".
                firstName = name.split(" ").first()
            } catch (e: Exception) {
            }
            getString(R.string.welcome_with_name, firstName.trim())
        }
        binding.welcomeText.setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "USER_NAME" argument the empty default leads to the plain welcome.
        // requireArguments throws if the fragment was created with no arguments. The call goes
        // through viewState because the view hierarchy does not exist yet in onCreate.
        presenter.viewState.showWelcome(requireArguments().getString("USER_NAME", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.requestApplyMarginInsetsWhenAttached(245, true)
        o0_2.n(binding.swipeLayout) { _, insets -> insets }

        binding.nextButton.setOnClickListener {
            presenter.createBook()
        }
        binding.backButton.setOnClickListener {
            presenter.back()
        }
    }

    companion object
}
