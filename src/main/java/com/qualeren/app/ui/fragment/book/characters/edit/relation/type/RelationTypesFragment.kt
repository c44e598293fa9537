/*
 * Shows the list of relation feature types and forwards user actions to the presenter, which
 * drives the screen through the view methods. The adapter pair is built in onCreate, before any
 * view exists, and attached to the recycler view in onViewCreated. showRelationTypes sorts the
 * types by localized name and replaces the adapter content. showRelationTypeDeleteDialog picks its
 * message by usage count, and only the Delete action reaches the presenter.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import listadapter.BookListAdapter
import dialog.DialogAction
import dialog.DialogType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.qualeren.app.databinding.FragmentRelationTypesBinding as RelationTypesBinding
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.domain.model.RelationFeatureType
import app.gallery.GalleryItemDecoration
import dialogs.showDialog
import adapterfactory.createAdapter
import app.ui.adapter.FeatureTypeItem
import contextutils.vibrate
import insets.applyInsets
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.launch
import adapterdiff.updateItems
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import app.relation.view.RelationFeatureListView
import visibility.setVisible
import java.util.Locale

class RelationTypesFragment : BaseFragment<RelationTypesBinding>(),
    RelationFeatureListView {

    /**
     * Wraps itemAdapter and is the adapter given to the recycler view; both are set in onCreate,
     * so they exist before onViewCreated reads them.
     */
    lateinit var adapter: BookListAdapter
    lateinit var itemAdapter: ItemAdapter<GenericItem>

    @InjectPresenter
    lateinit var presenter: RelationTypesPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RelationTypesBinding =
        app.ui.relationtype.RelationTypesBindingInflater

    override fun showProgress() {
        // binding!! throws if the presenter calls this while the fragment has no view.
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    override fun showRelationTypes(relationTypesList: List<RelationFeatureType>) {
        // Localized names are compared ignoring case, so "alpha" sorts before
        // "Zeta".
        val items = relationTypesList
            .sortedWith { first, second ->
                first.getLocalizedName(requireContext())
                    .compareTo(second.getLocalizedName(requireContext()), ignoreCase = true)
            }
            .map {
                // Each row passes the clicked type and its sender view back to the presenter.
                FeatureTypeItem(it) { relationType, sender ->
                    presenter.onItemClicked(relationType, sender)
                }
            }
        // Replaces the shown rows with the freshly sorted list.
        itemAdapter.updateItems(items)
        // The empty-state view is visible only when the incoming list has no types, whatever the
        // adapter held before.
        binding!!.zeroView.setVisible(relationTypesList.isEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        // RecyclerView.Adapter rejects setHasStableIds once observers are registered, so this must
        // run before the adapter is attached in onViewCreated.
        adapter.setHasStableIds(true)
        // Goes through viewState instead of the binding, because the binding does not exist yet
        // during onCreate.
        presenter.viewState.hideProgress()
        // Start loading the relation types in the presenter's scope
        presenter.presenterScope.launch { presenter.loadRelationTypes() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.content.applyInsets(bottom = true)
        binding!!.toolbar.constraintRoot.applyInsets(top = true)
        with(binding!!.toolbar) {
            headerView.setText(R.string.relation_types)
            subHeaderView.visibility = View.GONE
            buttonToolbarLeft.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { presenter.onBackClicked() }
            }
        }
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside with(recyclerView) a bare adapter would mean
            // the RecyclerView's own property.
            this.adapter = this@RelationTypesFragment.adapter
            addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
        }
        binding!!.buttonCreateRelationFeatureType.setOnClickListener { presenter.onAddClicked() }
    }

    override fun showRelationTypeDeleteDialog(
        relationType: RelationFeatureType,
        count: Int
    ) {
        // With count 3 the usages message gets the name plus the in_characters plural chosen and
        // formatted for 3; with count 0 or less the shorter message takes only the name.
        val message = if (count > 0) {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_relation_type_with_usages_message),
                relationType.getLocalizedName(requireContext()),
                resources.getQuantityString(R.plurals.in_characters, count, count),
            )
        } else {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_relation_type_message),
                relationType.getLocalizedName(requireContext())
            )
        }
        presenter.presenterScope.launch { presenter.observeRelationTypes() }
        requireContext().showDialog(
            DialogType.WARNING,
            getString(R.string.delete_relation_type_header),
            message,
            false,
            listOf(
                DialogAction(getString(R.string.cancel)) { },
                DialogAction(getString(R.string.delete)) {
                    presenter.onDeletingConfirmed(relationType)
                },
            )
        )
    }
}
