package com.qualeren.app.ui.fragment.develop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import app.ui.base.FlowFragment
import app.binding.DevelopBinding
import com.qualeren.app.presentation.develop.DevelopPresenter
import insets.applyWindowInsets
import listeners.BackClickListener
import moxy.presenter.InjectPresenter
import presentation.view.CommandView

/**
 * A screen whose back button works only inside a flow container.
 */
class DevelopFragment : BaseFragment<DevelopBinding>(), CommandView {

    @InjectPresenter
    lateinit var presenter: DevelopPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DevelopBinding =
        DevelopBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.applyWindowInsets(top = true, bottom = true)

        // Back is offered only when hosted by a FlowFragment. INVISIBLE, unlike GONE, keeps the
        // button's space so the toolbar layout doesn't shift.
        if (parentFragment is FlowFragment) {
            binding.backBtn.visibility = View.VISIBLE
            binding.backBtn.setOnClickListener(BackClickListener(this, 12))
        } else {
            binding.backBtn.visibility = View.INVISIBLE
        }
    }
}
