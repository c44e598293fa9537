/*
 * Asks for a new account email. The caller passes the current address in the arguments, and
 * onCreate hands it to ChangeEmailPresenter trimmed. onViewCreated then sets up insets, the
 * toolbar and the save button, whose click is handled by ChangeEmailClickListener with this
 * fragment.
 */
package com.qualeren.app.ui.fragment.settings.profile.changeEmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import app.ui.base.BaseFragment

import com.qualeren.app.R
import com.qualeren.app.presentation.settings.profile.changeEmail.ChangeEmailPresenter

import app.binding.ChangeEmailBinding
import ef.ChangeEmailBindingInflater
import ef.ChangeEmailClickListener

import app.emailconfirm.MultiView

import insets.applyInsets

import moxy.presenter.InjectPresenter

class ChangeEmailFragment : BaseFragment<ChangeEmailBinding>(), MultiView {

    companion object {
        /**
         * Stores the address under "EMAIL", the key onCreate reads; building the arguments here
         * keeps the two sides matching.
         */
        fun getBundle(email: String): Bundle {
            return bundleOf(
                "EMAIL" to email
            )
        }
    }

    @InjectPresenter
    lateinit var presenter: ChangeEmailPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangeEmailBinding = ChangeEmailBindingInflater.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = requireArguments().getString("EMAIL", "")
        presenter.email = email.trim()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        binding.toolbar.run {
            headerView.setText(R.string.new_email_header)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener {
                onRefresh()
            }
        }
        binding.buttonSave.setOnClickListener(ChangeEmailClickListener(this, 0))
    }
}
