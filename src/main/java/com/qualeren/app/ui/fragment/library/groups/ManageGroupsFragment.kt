/*
 * Shows the user's book groups in a list and sends create, edit and delete actions to the
 * Moxy-injected ManageGroupsPresenter. onCreate builds the adapters, shows progress through the
 * presenter's viewState and starts loadGroups in presenterScope. The view methods showProgress,
 * hideProgress and showGroups update the list and the progress indicator. onViewCreated attaches
 * the adapter to the RecyclerView and wires the back button and the add button's name dialog.
 */
package com.qualeren.app.ui.fragment.library.groups

import dialog.DialogAction
import dialog.DialogType
import analytics.metrica.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.mikepenz.fastadapter.FastAdapter
import com.qualeren.app.R
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import com.qualeren.domain.model.BookGroup
import databinding.ManageGroupsFragmentBinding
import app.gallery.GalleryItemDecoration
import dialogs.showDialog
import com.mikepenz.fastadapter.adapters.ItemAdapter
import library.groups.ManageGroupsView
import insets.applyInsets
import app.ui.adapter.FeatureTypeItem
import java.util.Locale
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import app.ui.dialog.showTimerDialog
import app.ui.dialog.showInputDialog
import app.callback.TextInputSetter
import app.buttons.DismissAction
import app.dispatch4.DialogResultCallback
import kotlin.jvm.internal.Ref
import visibility.setVisible

class ManageGroupsFragment : BaseFragment<ManageGroupsFragmentBinding>(), ManageGroupsView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ManageGroupsFragmentBinding =
        ManageGroupsFragmentBinding::inflate

    /**
     * Assigned by the generated binder's bind method. Being lateinit, reading it before binding
     * throws.
     */
    @InjectPresenter
    lateinit var presenter: ManageGroupsPresenter

    /**
     * Both are created in onCreate. itemAdapter holds the rows, and adapter is the FastAdapter
     * that wraps it and is given to the RecyclerView.
     */
    lateinit var adapter: FastAdapter<FeatureTypeItem>
    lateinit var itemAdapter: ItemAdapter<FeatureTypeItem>

    override fun showProgress() {
        binding.progress.show(false)
    }

    override fun hideProgress() {
        binding.progress.hide(false)
    }

    fun confirmDeleteGroup(group: BookGroup) {
        // prepareGroupDeletion is launched before the dialog opens, so it runs whether the user
        // later cancels or confirms. Only Delete reaches deleteGroup.
        presenter.presenterScope.launch { presenter.prepareGroupDeletion() }
        showDialog(
            requireContext(),
            DialogType.CONFIRMATION,
            getString(R.string.delete_book_group_header),
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_book_group_message),
                group.name
            ),
            false,
            listOf(
                DialogAction(getString(R.string.cancel)) { },
                DialogAction(getString(R.string.delete)) {
                    // Receives the same group object that was passed in, not a copy looked up
                    // again.
                    presenter.deleteGroup(group)
                }
            )
        )
    }

    override fun vibrate() {
        // Only hides the soft keyboard; nothing here vibrates.
        KeyboardUtils.hideKeyboard(requireContext())
    }

    override fun showGroups(groups: List<BookGroup>) {
        // Each group becomes a FeatureTypeItem whose click callback passes the tapped group to
        // editGroup.
        val items = groups.map { group ->
            FeatureTypeItem(group) { clickedGroup ->
                presenter.editGroup(clickedGroup)
            }
        }
        // set replaces all rows. The empty view is visible exactly when the list is empty: an
        // empty list gives no rows and shows emptyView.
        itemAdapter.set(items)
        binding.emptyView.setVisible(groups.isEmpty())
    }

    override fun showGroup(bookGroup: BookGroup) {
        // The message names the group, and the dialog's lambda calls deleteSystemGroup with that
        // same group.
        showTimerDialog(
            requireContext(),
            getString(R.string.deleting_book_group_process, bookGroup.name),
            { presenter.deleteSystemGroup(bookGroup) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onViewCreated, so the same adapter is reattached each time the
        // view is recreated.
        itemAdapter = ItemAdapter()
        adapter = FastAdapter.with(itemAdapter)
        adapter.setHasStableIds(true)
        presenter.analytics.logEvent(AnalyticsEvent.MANAGE_LOAD_DATA)
        // Progress is shown before loadGroups is launched, so the indicator is already up while
        // groups load.
        presenter.viewState.showProgress()
        presenter.presenterScope.launch { presenter.loadGroups() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.applyInsets(bottom = true)

        binding.toolbar.constraintRoot.apply { applyInsets(top = true) }

        binding.toolbar.headerView.apply { setText(R.string.book_cycles) }
        binding.toolbar.subHeaderView.visibility = View.GONE
        binding.toolbar.buttonToolbarLeft.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
            setOnClickListener {
                // Navigation back is left to the presenter.
                presenter.back()
            }
        }

        binding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context)
            // The qualified this is needed because inside apply a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@ManageGroupsFragment.adapter
            this.addItemDecoration(
                GalleryItemDecoration(
                    this@ManageGroupsFragment.requireContext(),
                    R.dimen.baseline_grid_small,
                    true
                )
            )
        }
        binding.addButton.setOnClickListener {
            // The name dialog's Create (DialogResultCallback 16) stores a group under the name typed; a blank name stores none.
            val name = Ref.ObjectRef<String>().apply { element = "" }
            // The same name holder goes to the text listener and to Create, so both work on one
            // shared value.
            showInputDialog(
                context = requireContext(),
                title = getString(R.string.book_group_name_hint),
                hint = getString(R.string.enter_title),
                maxLength = 200,
                onTextChanged = TextInputSetter(name, 16),
                actions = listOf(
                    DialogAction(getString(R.string.create), DialogResultCallback(16, this@ManageGroupsFragment, name)),
                    DialogAction(getString(R.string.cancel), DismissAction(16))
                )
            )
        }
    }

    companion object {
        /**
         * Takes and sets no arguments.
         */
        fun newInstance() = ManageGroupsFragment()
    }
}
