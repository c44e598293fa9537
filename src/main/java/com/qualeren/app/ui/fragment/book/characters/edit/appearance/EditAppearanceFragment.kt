/*
 * Lists the appearance feature types that can be edited for one character, and acts as the Moxy
 * view for EditAppearancePresenter. onCreate reads the character id from the arguments, hands it
 * to the presenter and asks it to load data. The presenter answers through showItems, which sorts
 * the types and shows them. Clicking a type goes back to the presenter. The presenter can call
 * showFeature, which builds a delete warning that states how many characters use the type, and
 * asks for deletion only when the user confirms.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.appearance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.AppearanceFeatureType
import app.ui.base.BaseFragment
import app.binding.EditAppearanceBinding
import app.appearance.AppearanceView
import listadapter.BookListAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import adapterfactory.createAdapter
import adapterdiff.updateItems
import contextutils.vibrate
import app.ui.adapter.FeatureTypeItem
import insets.applyInsets
import app.gallery.GalleryItemDecoration
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import kotlinx.coroutines.launch
import java.util.Locale

class EditAppearanceFragment : BaseFragment<EditAppearanceBinding>(), AppearanceView
{
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditAppearanceBinding = app.ui.appearance.EditAppearanceBindingInflater
	
	
	@InjectPresenter
	lateinit var presenter: EditAppearancePresenter
	
	
	private lateinit var itemAdapter: ItemAdapter<GenericItem>
	private lateinit var adapter: BookListAdapter
	
	
	override fun showItems(data: List<AppearanceFeatureType>) {
		// Items are ordered by the name shown in the current locale, ignoring case, so "apple" sorts
		// before "Zebra".
		val items = data.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getLocalizedName(requireContext()) }).map { featureType ->
			FeatureTypeItem(featureType) { presenter.clickOnFeatureType(it) }
		}
		itemAdapter.updateItems(items)
	}
	
	
	override fun vibrate() {
		requireContext().vibrate()
	}
	
	
	override fun showProgress() {
		binding!!.progressView.show(false)
	}
	
	
	override fun hideProgress() {
		binding!!.progressView.hide(false)
	}
	
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		itemAdapter = ItemAdapter<GenericItem>()
		// Created in onCreate so the same adapter survives view recreation; onViewCreated attaches
		// it to each new RecyclerView.
		adapter = itemAdapter.createAdapter()
		// The id must be in place before loadData is called on the next line.
		presenter.characterId = requireArguments().getLong(CHARACTER_ID)
		presenter.loadData()
	}
	
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Top insets pad the toolbar area and bottom insets pad the content container.
		binding!!.layoutToolbarContainer.applyInsets(top = true)
		binding!!.container.applyInsets(bottom = true)
		binding!!.toolbar.apply {
			headerView.setText(R.string.edit_appearance_properties)
			buttonToolbarLeft.apply {
				visibility = View.VISIBLE
				setImageResource(R.drawable.ic_back)
				setOnClickListener {
					router.exit()
				}
			}
		}
		
		binding!!.recyclerView.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = this@EditAppearanceFragment.adapter
			addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
		}
		
		binding!!.buttonAdd.setOnClickListener(app.ui.appearance.EditAppearanceClickListener(this, 1))
	}
	
	
	companion object
	{
		private const val CHARACTER_ID = "CHARACTER_ID"
		
		// Stores the id under the key that onCreate reads back.
		fun newInstance(characterId: Long): EditAppearanceFragment {
			val fragment = EditAppearanceFragment()
			val args = Bundle()
			args.putLong(CHARACTER_ID, characterId)
			fragment.arguments = args
			return fragment
		}
	}
	
	
	override fun showFeature(type: AppearanceFeatureType, usages: Int) {
		val message: String
		// A positive count picks the longer message. For example, usages = 3 makes
		// getQuantityString choose the plural form for 3 and format 3 into it. A count of zero or
		// below gives the short message with only the type's name.
		if (usages > 0) {
			message = String.format(
				Locale.getDefault(),
				getString(R.string.delete_property_with_usages_message),
				type.getLocalizedName(requireContext()),
				resources.getQuantityString(R.plurals.in_characters, usages, usages)
			)
		} else {
			message = String.format(
				Locale.getDefault(),
				getString(R.string.delete_property_message),
				type.getLocalizedName(requireContext())
			)
		}
		
		// This is launched as the dialog opens, whichever action the user then picks.
		presenter.presenterScope.launch {
			presenter.onDeleteRequested()
		}
		
		// The dialog cannot be dismissed, so the user must choose an action. Cancel does nothing,
		// and Delete passes the same type to the presenter.
		requireContext().showDialog(
			type = DialogType.WARNING,
			header = getString(R.string.delete_property_header),
			message = message,
			cancelable = false,
			actions = listOf(
				DialogAction(getString(R.string.cancel)) {},
				DialogAction(getString(R.string.delete)) {
					presenter.deleteFeatureType(type)
				}
			)
		)
	}
}
