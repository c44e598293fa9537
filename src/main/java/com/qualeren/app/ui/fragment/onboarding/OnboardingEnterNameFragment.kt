/*
 * Shows an onboarding screen where the user enters a name or skips. The presenter comes from the
 * generated binder. The progress methods toggle progressView, and onViewCreated applies top insets
 * and attaches the continue and skip listeners.
 */
package com.qualeren.app.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import app.binding.OnboardingEnterNameBinding as OnboardingEnterNameFragmentBinding
import app.onboarding2.OnboardingEnterNameBindingInflater
import app.onboarding2.OnboardingEnterNameClickListener
import androidx.core.view.ViewCompat
import insets.applyInsets
import moxy.presenter.InjectPresenter
import onboarding.OnboardingEnterNameView

class OnboardingEnterNameFragment : BaseFragment<OnboardingEnterNameFragmentBinding>(), OnboardingEnterNameView {

    /**
     * Inflation goes through a singleton inflater object.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingEnterNameFragmentBinding =
        OnboardingEnterNameBindingInflater.INSTANCE

    @InjectPresenter
    lateinit var presenter: OnboardingEnterNamePresenter

    val allowsSwipe: Boolean = true

    override var lightStatusBar: Boolean = false

    override var lightNavBar: Boolean = true

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true)

        // Continue saves the name entered (a blank one is refused); skip goes on without one.
        binding.buttonContinue.setOnClickListener(OnboardingEnterNameClickListener(this, 0))
        binding.skipButton.setOnClickListener(OnboardingEnterNameClickListener(this, 1))
        // Returning insets unchanged bypasses the swipe layout's default inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.swipeLayout) { _, insets -> insets }
    }
}
