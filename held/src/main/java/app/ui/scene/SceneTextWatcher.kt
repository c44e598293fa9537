/*
 * Reacts after each edit of a scene-editing field, with kind choosing the field. 0 sends the text
 * to the presenter as a search query, 1 edits the scene text and any other value edits the scene
 * name. Text and name edits within the fragment's limit update the presenter's scene and refresh
 * its state. Edits over the limit only show an error message and leave the scene unchanged.
 */
package app.ui.scene

import android.text.Editable
import android.text.TextWatcher
import app.messages.showMessageRes
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.domain.model.Scene

class SceneTextWatcher(
    private val fragment: EditSceneFragment,
    private val kind: Int,
) : TextWatcher {

    /**
     * Left empty because only the final text after an edit matters here.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                fragment.presenter.updateSearchQuery(s.toString())
            }
            1 -> {
                // A null Editable counts as length 0. If textLimit were 5000, a 5000-character
                // text would be accepted and a 5001-character one rejected.
                if ((s?.length ?: 0) <= fragment.textLimit) {
                    val presenter: EditScenePresenter = fragment.presenter
                    val text = s.toString()
                    val scene: Scene? = presenter.scene
                    // hasChanges is set only when the value really differs, so re-entering the
                    // same text does not mark the scene as unsaved.
                    if (scene != null && scene.text != text) {
                        scene.text = text
                        presenter.hasChanges = true
                    }
                    // Re-run an active search against the edited text
                    val search = presenter.searchState
                    if (search.enabled) {
                        presenter.updateSearchQuery(search.query)
                    } else {
                        // Without an active search, a plain state refresh is enough.
                        presenter.updateState()
                    }
                } else {
                    showMessageRes(
                        fragment.stateHolder,
                        R.string.error_unlimited
                    )
                }
            }
            else -> {
                // Same limit rule as the text branch, but checked against nameLimit.
                if ((s?.length ?: 0) <= fragment.nameLimit) {
                    val presenter: EditScenePresenter = fragment.presenter
                    val name = s.toString()
                    val scene: Scene? = presenter.scene
                    if (scene != null && scene.name != name) {
                        scene.name = name
                        presenter.hasChanges = true
                    }
                    // Name edits always do a plain refresh and never re-run the search, unlike the
                    // text branch.
                    presenter.updateState()
                } else {
                    showMessageRes(
                        fragment.stateHolder,
                        R.string.error_unlimited
                    )
                }
            }
        }
    }
}
