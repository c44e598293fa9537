/*
 * Shows an onboarding screen that greets the user and offers to create a book or skip. onCreate
 * reads USER_NAME from the arguments and sends it through presenter.viewState.showWelcome, which
 * picks the greeting. onViewCreated applies insets and attaches the continue and skip listeners.
 */
package com.qualeren.app.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter
import app.binding.OnboardingCreateBookBinding as OnboardingCreateBookFragmentBinding
import app.onboarding2.OnboardingCreateBookBindingInflater
import app.onboarding2.OnboardingCreateBookClickListener
import androidx.core.view.ViewCompat
import insets.applyInsets
import moxy.presenter.InjectPresenter
import onboarding.OnboardingCreateBookView

class OnboardingCreateBookFragment : BaseFragment<OnboardingCreateBookFragmentBinding>(), OnboardingCreateBookView {

    /**
     * Inflation goes through a singleton inflater object, not a method reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingCreateBookFragmentBinding =
        OnboardingCreateBookBindingInflater.INSTANCE

    @InjectPresenter
    lateinit var presenter: OnboardingCreateBookPresenter

    val allowsSwipe: Boolean = true

    override var lightStatusBar: Boolean = false

    override var lightNavBar: Boolean = true

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun showWelcome(name: String) {
        // An empty or whitespace-only name gets the generic welcome.
        val text = if (name.isBlank()) {
            getString(R.string.welcome)
        } else {
            // Only the first word of the name is shown
            var firstName = name
            try {
                // Splitting is on single spaces only. "  A B " gives "A", "A  B" gives "A", and
                // "A\tB" stays whole.
                firstName = name.trim().split(" ").first()
            } catch (e: Exception) {
            }
            // Trimmed again before it is inserted into the welcome string.
            getString(R.string.welcome_with_name, firstName.trim())
        }
        binding.welcomeWithName.setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing USER_NAME falls back to "", which gives the generic welcome. requireArguments
        // throws if the fragment has no arguments at all.
        presenter.viewState.showWelcome(requireArguments().getString("USER_NAME", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true)
        // Replaces the swipe layout's default inset handling with a pass-through that returns
        // insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.swipeLayout) { _, insets -> insets }

        // Continue creates the book titled as entered (an empty title is refused); skip goes on.
        binding.buttonContinue.setOnClickListener(OnboardingCreateBookClickListener(this, 0))
        binding.skipButton.setOnClickListener(OnboardingCreateBookClickListener(this, 1))
    }

    companion object
}
