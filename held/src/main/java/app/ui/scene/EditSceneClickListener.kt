/*
 * Handles every click on the edit-scene screen with one listener class, where the variant fixed at
 * construction picks the action. Several branches change the presenter's search state (visibility,
 * current index, redraw flag) and then call presenter.updateView so the view follows. The undo and
 * redo branches act on the fragment's binding directly. Branches 9 and the final else step
 * backward and forward through search results with wraparound.
 */
package app.ui.scene

import analytics.metrica.AnalyticsEvent
import android.view.View
import app.dispatch3.ParcelUtils
import app.scenes.editing.SceneLoadLambda
import app.util.LocalizedNameMapper
import com.qualeren.app.databinding.FragmentEditSceneBinding
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class EditSceneClickListener(private val fragment: EditSceneFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> fragment.onRefresh()
            1 -> {
                val presenter = fragment.presenter
                presenter.searchState.isUpdateRequired = true
                presenter.updateView()
            }
            2 -> {
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_SCENE_ON_SELECT_TAG_CLICK)
                // The analytics event is logged before the launch. The load runs as a coroutine in
                // the presenter's scope, so onClick returns before it finishes.
                presenter.presenterScope.launch(block = SceneLoadLambda(presenter, null, 1))
            }
            3 -> {
                val binding = fragment.binding as FragmentEditSceneBinding
                binding.editTextScene.undo()
                val editTextScene = binding.editTextScene
                // Undo runs first, so updateUndoRedoAlpha receives the field in its state after
                // the step; redo below keeps the same order.
                fragment.updateUndoRedoAlpha(editTextScene)
            }
            4 -> {
                val binding = fragment.binding as FragmentEditSceneBinding
                binding.editTextScene.redo()
                val editTextScene = binding.editTextScene
                fragment.updateUndoRedoAlpha(editTextScene)
            }
            5 -> {
                val presenter = fragment.presenter
                presenter.searchState.isSearchVisible = true
                presenter.updateView()
                val binding = fragment.binding as FragmentEditSceneBinding
                // The keyboard is requested for the search field only after search is marked
                // visible and the view is updated.
                ParcelUtils.showKeyboard(fragment, binding.editTextSearch)
            }
            6 -> {
                val presenter = fragment.presenter
                val result = presenter.scene
                // With no scene loaded on the presenter, the click does nothing.
                if (result != null) {
                    presenter.viewState.showDeleteDialog(result)
                }
            }
            7 -> {
                fragment.presenter.saveScene(false)
                // The scene is saved first, then the keyboard is hidden and focus is taken off the
                // search field.
                ParcelUtils.hideKeyboardFromFragment(fragment)
                val binding = fragment.binding as FragmentEditSceneBinding
                LocalizedNameMapper.clearFocus(binding.editTextSearch)
            }
            8 -> {
                val presenter = fragment.presenter
                presenter.searchState.isSearchVisible = false
                presenter.updateView()
            }

            9 -> {
                val presenter = fragment.presenter

                val binding = fragment.binding as FragmentEditSceneBinding
                val hasFocus = binding.editTextSearch.hasFocus()
                val state = presenter.searchState
                val currentIndex = state.currentIndex
                // Steps to the previous result and wraps from the first to the last. For example,
                // with 5 results index 0 becomes 4 and index 3 becomes 2. While the search field
                // has focus the index stays put.
                state.currentIndex = if (hasFocus) currentIndex else
                    if (currentIndex == 0) state.results.size - 1 else currentIndex - 1


                // A redraw is flagged when the field has focus or the index moved. With one result
                // and no focus, index 0 wraps to 0, nothing moved, and the flag is cleared, though
                // updateView still runs.
                state.isUpdateRequired = hasFocus || currentIndex != state.currentIndex
                presenter.updateView()
            }
            else -> {
                val presenter = fragment.presenter
                val binding = fragment.binding as FragmentEditSceneBinding
                val matchFirst = binding.editTextSearch.hasFocus()
                val state = presenter.searchState
                val index = state.currentIndex
                if (!matchFirst) {
                    // Steps to the next result and wraps from the last to 0. For example, with 5
                    // results index 4 becomes 0. With no results size - 1 is -1, so the index is
                    // set to 0.
                    state.currentIndex = if (index >= state.results.size - 1) 0 else state.currentIndex + 1
                }
                // The old index is compared with the new one, as in the previous-result branch, to
                // decide whether a redraw is needed.
                state.isUpdateRequired = (matchFirst || index != state.currentIndex)
                presenter.updateView()

            }
        }
    }
}
