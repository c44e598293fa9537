/*
 * Shows the account settings screen: it sets up insets and the toolbar, wires the email field and
 * the delete-account button to ProfileClickListener, and keeps the email field filled from the
 * presenter's emailFlow. Back requests from the toolbar button and from onRefresh go to the
 * presenter as NAVIGATE_BACK. goBack runs the base class's back handling instead. The visibility
 * of progressView, switched by showProgress and hideProgress, also decides whether onRefresh does
 * anything.
 */
package com.qualeren.app.ui.fragment.settings.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import app.ui.base.BaseFragment

import com.qualeren.app.R
import com.qualeren.app.presentation.settings.profile.ProfilePresenter

import app.binding.ProfileBinding

import insets.applyInsets

import kotlinx.coroutines.launch

import moxy.presenter.InjectPresenter

import app.settings.profile.ProfileAction
import app.settings.profile.ProfileView
import profile.ProfileClickListener
import profile.ProfileInflater

class ProfileFragment : BaseFragment<ProfileBinding>(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileBinding = ProfileInflater()

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun goBack() {
        // Calls the base onRefresh directly, so the override below is skipped: no progress check
        // and no second NAVIGATE_BACK.
        super.onRefresh()
    }

    // Back navigation is ignored while the progress overlay is shown
    override fun onRefresh() {
        if (binding.progressView.visibility == View.VISIBLE) return
        presenter.handleAction(ProfileAction.NAVIGATE_BACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        binding.toolbar.run {
            headerView.setText(R.string.account)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener {
                presenter.handleAction(ProfileAction.NAVIGATE_BACK)
            }
        }
        binding.editTextEmail.setOnClickListener(ProfileClickListener(this, 0))
        binding.deleteAccount.setOnClickListener(ProfileClickListener(this, 1))
        val flow = presenter.emailFlow
        // Collected in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and starts again with the new binding after recreation. Each emitted email
        // replaces the field's text.
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collect { email -> binding.editTextEmail.setText(email) }
        }
    }

}
