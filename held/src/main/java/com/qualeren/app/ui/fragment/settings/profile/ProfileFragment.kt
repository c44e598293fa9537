package com.qualeren.app.ui.fragment.settings.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import app.ui.base.BaseFragment

import com.qualeren.app.R
import com.qualeren.app.presentation.settings.profile.ProfilePresenter

import app.binding.ProfileBinding

import insets.applyInsetsPadding

import kotlinx.coroutines.launch

import moxy.presenter.InjectPresenter

import app.settings.profile.ProfileAction
import app.settings.profile.ProfileView

class ProfileFragment : BaseFragment<ProfileBinding>(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileBinding = ProfileBinding::inflate

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    /**
     * Calls the base back handling directly, so it skips the progress check and the NAVIGATE_BACK
     * routing in onBackPressed below and cannot loop back into the presenter.
     */
    override fun goBack() {
        super.onBackPressed()
    }

    // Back navigation is ignored while the progress overlay is shown
    override fun onBackPressed() {
        if (binding.progressView.visibility == View.VISIBLE) return
        presenter.onAction(ProfileAction.NAVIGATE_BACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentView.applyInsetsPadding(0, 0, 247)
        binding.toolbar.constraintRoot.applyInsetsPadding(0, 0, 253)
        binding.toolbar.run {
            headerView.setText(R.string.account)
            buttonLeft.visibility = View.VISIBLE
            buttonLeft.setImageResource(R.drawable.ic_back)
            // Unlike the system back press, this path sends NAVIGATE_BACK even while the progress
            // overlay is visible.
            buttonLeft.setOnClickListener {
                presenter.onAction(ProfileAction.NAVIGATE_BACK)
            }
        }
        binding.actionButtonFirst.setOnClickListener {
            presenter.onAction(ProfileAction.NOTIFY)
        }
        binding.actionButtonSecond.setOnClickListener {
            presenter.onAction(ProfileAction.RESET_PASSWORD)
        }
        binding.run {
            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any change hides the helper text, including the setText done by the email
                // collector below.
                override fun afterTextChanged(editable: Editable?) {
                    helperTextView.isVisible = false
                }
            })
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emitted email replaces whatever is in the field.
        val flow = presenter.emailFlow
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collect { email -> binding.emailInput.setText(email) }
        }
    }

}
