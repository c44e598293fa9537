/*
 * Development screen whose presenter Moxy injects. The fragment itself only applies insets and
 * sets up the back button. The button is shown and wired only when the parent fragment is a
 * FlowFragment, so the same screen works both inside a flow and on its own.
 */
package com.qualeren.app.ui.fragment.develop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import app.ui.base.FlowFragment
import app.ui.develop.DevelopBindingInflater
import com.qualeren.app.databinding.FragmentDevelopBinding
import com.qualeren.app.presentation.develop.DevelopPresenter
import insets.applyInsets
import listeners.BackClickListener
import moxy.presenter.InjectPresenter
import presentation.view.CommandView

class DevelopFragment : BaseFragment<FragmentDevelopBinding>(), CommandView {

    @InjectPresenter
    lateinit var presenter: DevelopPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDevelopBinding =
        DevelopBindingInflater.BINDING_INFLATER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.applyInsets(top = true, bottom = true)

        // Checks the direct parent only; a FlowFragment further up the hierarchy does not count.
        if (parentFragment is FlowFragment) {
            binding.backButton.visibility = View.VISIBLE
            binding.backButton.setOnClickListener(BackClickListener(this, 12))
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between the two cases, and no click listener is set.
            binding.backButton.visibility = View.INVISIBLE
        }
    }
}
