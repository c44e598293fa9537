/*
 * Screen that lists a character's personality feature types and confirms deletion of removable
 * ones. onCreate builds the adapter, stores the character id in the presenter and starts
 * loadPersonality. showPersonalityFeatures sorts the types and fills the list. Items for deletable
 * types carry a callback to presenter.getUsagesCount. showPersonalityFeature takes a type and its
 * usage count, hides the progress view and opens a confirmation dialog whose Delete action calls
 * presenter.deleteFeature.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.personality

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapterfactory.createAdapter
import adapterdiff.updateItems
import databinding.FragmentEditPersonalityBinding as EditPersonalityBinding
import listadapter.BookListAdapter
import dialog.DialogAction
import dialog.DialogType
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.gallery.GalleryItemDecoration
import app.personality.PersonalityView
import app.ui.adapter.FeatureTypeItem
import app.ui.base.BaseFragment
import dialogs.showDialog
import insets.applyInsets
import app.ui.personality.editPersonalityBindingInflater
import contextutils.vibrate
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import java.util.Locale
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope

class EditPersonalityFragment : BaseFragment<EditPersonalityBinding>(), PersonalityView {

    companion object

    @InjectPresenter lateinit var presenter: EditPersonalityPresenter
    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: BookListAdapter
    override val bindingInflater = ::editPersonalityBindingInflater

    override fun showPersonalityFeatures(data: List<PersonalityFeatureType>) {
        // Sorts by localized name, ignoring case, so "anger" comes before "Bravery"; the name is
        // looked up again on each comparison.
        val items = data
            .sortedWith { first, second ->
                first.getLocalizedName(requireContext())
                    .compareTo(second.getLocalizedName(requireContext()), ignoreCase = true)
            }
            .map { featureType ->
                FeatureTypeItem(
                    featureType,
                    // Goals, conflict, motivations and epiphany cannot be deleted
                    if (featureType.type != PersonalityFeatureTypeType.GOALS &&
                        featureType.type != PersonalityFeatureTypeType.CONFLICT &&
                        featureType.type != PersonalityFeatureTypeType.MOTIVATIONS &&
                        featureType.type != PersonalityFeatureTypeType.EPIPHANY
                    ) {
                        { feature: PersonalityFeatureType -> presenter.getUsagesCount(feature) }
                    } else {
                        // These four types get null instead of the usage-count callback.
                        null
                    }
                )
            }
        // Replaces the adapter's contents with the new sorted list.
        itemAdapter.updateItems(items)
    }

    override fun showPersonalityFeature(
        type: PersonalityFeatureType,
        usagesCount: Int
    ) {
        // A count above zero adds a plural phrase, such as the quantity string for 3; zero gives
        // the plain message with only the type name.
        val message = if (usagesCount > 0) {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_property_with_usages_message),
                type.getLocalizedName(requireContext()),
                resources.getQuantityString(R.plurals.in_characters, usagesCount, usagesCount)
            )
        } else {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_property_message),
                type.getLocalizedName(requireContext())
            )
        }
        // Hides the progress view through the presenter's viewState, from a coroutine in
        // presenterScope.
        with(presenter) {
            presenterScope.launch {
                viewState.hideProgress()
            }
        }
        // The dialog is not cancelable, so it closes only through an action: Cancel does nothing,
        // and Delete removes this type.
        requireContext().showDialog(
            type = DialogType.ALERT,
            header = getString(R.string.delete_property_header),
            message = message,
            cancelable = false,
            actions = listOf(
                DialogAction(
                    name = getString(R.string.cancel),
                    action = {}
                ),
                DialogAction(
                    name = getString(R.string.delete),
                    action = {
                        presenter.deleteFeature(
                            type
                        )
                    }
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters are created here, which runs before onViewCreated attaches them to the
        // RecyclerView.
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        // Bundle.getLong returns 0 when the key is missing. The id has to be set before
        // loadPersonality runs.
        presenter.characterId = requireArguments().getLong("CHARACTER_ID")
        presenter.loadPersonality()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutToolbarContainer.applyInsets(top = true)
        binding.container.applyInsets(bottom = true)
        binding.toolbar.apply {
            headerView.setText(R.string.edit_personality_properties)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener {
                router.exit()
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Needs the qualified this, because inside apply a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@EditPersonalityFragment.adapter
            addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
        }

        binding.buttonAdd.setOnClickListener(app.ui.personality.PersonalityClickListener(this, 1))
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun vibrate() {
        // Delegates to the context vibrate extension.
        requireContext().vibrate()
    }
}
