/*
 * Shows a book's characters as a list the user can reorder by dragging, and acts as the Moxy view
 * for CharactersPresenter. The presenter must be given the book id from the fragment arguments
 * before it starts loading, so newInstance has to be used to create the fragment. The presenter
 * then pushes results back through showItems, showMessage and the progress methods. A drag reports
 * each move to the presenter, and the toolbar and add button send clicks to it. The adapter and
 * touch helper are created in onCreate, so they outlive each view; onDestroyView detaches them
 * from the RecyclerView.
 */
package com.qualeren.app.ui.fragment.book.characters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.CharactersPresenter
import com.qualeren.domain.model.BookCharacter
import app.ui.base.BaseFragment
import app.binding.CharactersBinding
import app.book.characters.MainView
import listadapter.BookListAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import adapterfactory.createAdapter
import adapterdiff.updateItems
import visibility.setVisible
import contextutils.vibrate
import dragcallback.DragCallback
import app.ui.adapter.CharacterItem
import navigation.SchemeScreen
import insets.applyInsets
import app.gallery.GalleryItemDecoration
import app.ui.dialog.showAdDialog
import app.characters.CharactersActionFunction
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import kotlinx.coroutines.launch

class CharactersFragment : BaseFragment<CharactersBinding>(), MainView
{
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CharactersBinding = app.characters.CharactersBindingInflater.INSTANCE
	
	
	@InjectPresenter
	lateinit var presenter: CharactersPresenter
	
	
	private var position = 0
	lateinit var adapter: BookListAdapter
	private var touchHelper: ItemTouchHelper? = null
	lateinit var itemAdapter: ItemAdapter<GenericItem>
	// The character rows, which the drag keeps rows within.
	val charactersCount: Int
		get() = itemAdapter.adapterItemCount
	
	
	// Each character becomes a CharacterItem whose click is forwarded to the presenter. With an
	// empty list, the zero view shows and the scheme button is hidden; with three characters it is
	// the other way round. binding!! throws if this is called while no view exists.
	override fun showItems(position: Int, characters: List<BookCharacter>) {
		this.position = position
		val items = characters.map { character ->
			CharacterItem(character) { presenter.clickOnCharacter(it) }
		}
		itemAdapter.updateItems(items)
		// ItemTouchHelper does nothing when attached again to the RecyclerView it already holds,
		// so detaching with null first forces a fresh attach over the updated items.
		touchHelper?.attachToRecyclerView(null)
		touchHelper?.attachToRecyclerView(binding!!.recyclerView)
		binding!!.zeroView.setVisible(characters.isEmpty())
		binding!!.toolbar.buttonToolbarRight.setVisible(characters.isNotEmpty())
	}
	
	
	override fun showMessage(bookName: String) {
		binding!!.toolbar.subHeaderView.text = bookName
	}
	
	
	override fun showProgress() {
		binding!!.progressView.show(false)
	}
	
	
	override fun vibrate() {
		requireContext().vibrate()
	}
	
	
	override fun setEnabled(isRefreshing: Boolean) {
		binding!!.progressView.hide(isRefreshing)
	}
	
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		itemAdapter = ItemAdapter<GenericItem>()
		// RecyclerView only lets stable ids be switched on before the adapter has observers, so
		// this must happen here, before onViewCreated attaches the adapter.
		adapter = itemAdapter.createAdapter().apply {
			setHasStableIds(true)
		}
		// Only vertical drags are allowed; each move's source and target positions go to the
		// presenter, which owns the order.
		val dragCallback = DragCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN) { from: Int, to: Int ->
			presenter.onCharacterMoved(from, to)
		}
		dragCallback.isDragEnabled = true
		touchHelper = ItemTouchHelper(dragCallback)
		// This must be set before loadCharacters runs. requireArguments throws if the fragment was
		// built without arguments.
		presenter.bookId = requireArguments().getLong(BOOK_ID)
		
		// The load runs in the presenter's scope, so it is tied to the presenter's lifetime rather
		// than to this view's.
		presenter.presenterScope.launch {
			presenter.loadCharacters()
		}
	}
	
	
	override fun onDestroy() {
		position = 0
		itemAdapter.clear()
		super.onDestroy()
	}
	
	
	override fun onDestroyView() {
		// The adapter and touch helper are created once in onCreate and reused by the next view,
		// so they are unhooked here, so that the destroyed RecyclerView is not kept alive by them.
		touchHelper?.attachToRecyclerView(null)
		binding!!.recyclerView.adapter = null
		binding!!.recyclerView.layoutManager = null
		super.onDestroyView()
	}
	
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding!!.toolbar.constraintRoot.applyInsets(top = true)
		binding!!.toolbar.apply {
			headerView.apply {
				setText(R.string.characters)
				isSelected = true
			}
			subHeaderView.apply {
				visibility = View.VISIBLE
				isSelected = true
			}
			buttonToolbarLeft.apply {
				visibility = View.VISIBLE
				setImageResource(R.drawable.ic_back)
				setOnClickListener {
					presenter.router.exit()
				}
			}
			buttonToolbarRight.apply {
				// The button starts hidden; showItems shows it once there is at least one
				// character.
				visibility = View.GONE
				setImageResource(R.drawable.ic_scheme)
				setOnClickListener {
					presenter.clickOnScheme()
				}
			}
		}
		
		binding!!.recyclerView.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = this@CharactersFragment.adapter
			addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_small, true))
		}
		
		binding!!.buttonAddCharacter.setOnClickListener {
			presenter.clickOnAdd()
		}
	}
	
	
	override fun showAdSchemeDialog() {
		showAdDialog(requireContext(), CharactersActionFunction(this, 0), CharactersActionFunction(this, 1))
	}
	
	
	fun openScheme() {
		presenter.router.navigateTo(SchemeScreen())
	}
	
	
	companion object
	{
		
		private const val BOOK_ID = "BOOK_ID"
		
		// Stores the id under the key that onCreate reads back.
		fun newInstance(bookId: Long): CharactersFragment {
			val fragment = CharactersFragment()
			val args = Bundle()
			args.putLong(BOOK_ID, bookId)
			fragment.arguments = args
			return fragment
		}
	}
}
