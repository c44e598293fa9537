package com.qualeren.app.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import databinding.OnboardingEnterNameFragmentBinding
import i3.o0_2
import insets.requestApplyMarginInsetsWhenAttached
import moxy.presenter.InjectPresenter
import onboardingview.OnboardingEnterNameView

class OnboardingEnterNameFragment : BaseFragment<OnboardingEnterNameFragmentBinding>(), OnboardingEnterNameView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingEnterNameFragmentBinding =
        OnboardingEnterNameFragmentBinding::inflate

    @InjectPresenter
    lateinit var presenter: OnboardingEnterNamePresenter

    override val allowsSwipe: Boolean = true

    override var lightStatusBar: Boolean = false

    override var lightNavBar: Boolean = true

    override fun hideProgress() {
        binding.progress.hide(false)
    }

    override fun showProgress() {
        binding.progress.show(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.requestApplyMarginInsetsWhenAttached(245, true)

        binding.nextButton.setOnClickListener {
            // The field text can be null. It is passed on as is, with no trimming or emptiness
            // check here.
            presenter.changeUserName(binding.editTextName.text?.toString())
        }
        binding.backButton.setOnClickListener {
            presenter.back()
        }
        o0_2.n(binding.swipeLayout) { _, insets -> insets }
    }
}
