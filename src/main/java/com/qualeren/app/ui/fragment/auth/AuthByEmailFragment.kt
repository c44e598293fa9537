/*
 * Email sign-in screen whose two buttons share AuthByEmailClickListener and are told apart by 0
 * and 1. On first creation the CREATE_ACCOUNT argument, false when absent, is copied into
 * presenter.isCodeSent; after recreation it is not copied again, so the retained presenter keeps
 * its value. onViewCreated pads the toolbar for the top inset and the content, scroll area and
 * primary button for the bottom inset. It then registers a global layout listener on the scroll
 * container, which onDestroyView removes through binding and then clears.
 */
package com.qualeren.app.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.ui.AuthByEmailClickListener
import app.codeentry.CodeEnterMessageView
import com.qualeren.app.presentation.auth.email.AuthByEmailPresenter
import com.qualeren.app.databinding.FragmentAuthByEmailBinding
import app.ui.base.BaseFragment
import insets.applyInsets
import ef.MotionStartLayoutListener
import moxy.presenter.InjectPresenter

class AuthByEmailFragment : BaseFragment<FragmentAuthByEmailBinding>(), CodeEnterMessageView {

    companion object {

        /**
         * Argument key read only in onCreate, on first creation.
         */
        const val CREATE_ACCOUNT = "CREATE_ACCOUNT"
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthByEmailBinding =
        FragmentAuthByEmailBinding::inflate

    @InjectPresenter
    lateinit var presenter: AuthByEmailPresenter

    override fun useLightStatusBar() = true

    private var layoutListener: MotionStartLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            presenter.isCodeSent = arguments?.getBoolean(CREATE_ACCOUNT) ?: false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            toolbarContainer.applyInsets(top = true)
            contentLayout.applyInsets(bottom = true)
            scrollContainer.applyInsets(bottom = true)
            primaryButton.applyInsets(bottom = true)

            primaryButton.setOnClickListener(
                AuthByEmailClickListener(
                    this@AuthByEmailFragment,
                    0
                )
            )

            secondaryButton.setOnClickListener(
                AuthByEmailClickListener(
                    this@AuthByEmailFragment,
                    1
                )
            )

            // Kept in a field because removeOnGlobalLayoutListener needs the same instance that
            // was added.
            layoutListener = MotionStartLayoutListener(
                this@AuthByEmailFragment,
                4
            )

            scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDestroyView() {

        binding.run {
            scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

        layoutListener = null

        super.onDestroyView()
    }
}
