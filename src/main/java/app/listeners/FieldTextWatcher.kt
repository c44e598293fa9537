/*
 * Turns edits in text fields on several screens into updates, with kind naming which screen or
 * widget target is and what a change does to it. Kinds 2 and 8 act in onTextChanged, during the
 * change; the other kinds act in afterTextChanged, and beforeTextChanged does nothing. Depending
 * on kind, the new text is stored into a presenter, item or element, checked against a maximum
 * length with a toast when exceeded, debounced before a search or dispatch, parsed as a color, or
 * used to refresh a TextInputLayout. Each branch that acts casts target to the type its kind
 * expects, so a wrong pairing throws ClassCastException on the first edit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.qualeren.app.R
import app.tasks.DispatchRunnable
import app.ui.adapter.CharacterBiographyItem
import app.ui.adapter.WorldFeatureSectionElementTextItem
import com.qualeren.app.ui.widget.UndoableEditText
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.Timer
import tk.SuffixTextWatcher
import util.showToast
import visibility.setVisible

/**
 * Text watcher shared by several screens; [kind] selects how changes to the text are
 * applied to [target].
 */
class FieldTextWatcher(@JvmField val target: Any?, @JvmField val kind: Int) : TextWatcher {

    /**
     * Builds a kind 9 watcher with view as target; the EditText argument is not stored.
     */
    constructor(text: EditText, view: View) : this(view, 9)

    /**
     * Holds the Timer of the most recent kind 0 edit so the next edit can cancel it. Each edit
     * replaces it with a new Timer.
     */
    private var searchTimer: Timer? = null

    private fun validateEdit(editable: Editable?) {}
    private fun replaceRange(x: Int, y: Int, start: Int, text: CharSequence?) {}
    private fun insertRange(x: Int, y: Int, start: Int, text: CharSequence?) {}
    private fun deleteRange(x: Int, y: Int, start: Int, text: CharSequence?) {}
    private fun selectRange(begin: Int, finish: Int, initStart: Int, text: CharSequence?) {}
    private fun formatRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun markRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun trimRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun expandRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun collapseRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun moveRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun resizeRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun highlightRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun underlineRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun strikeRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun colorRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun boldRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun italicRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun scrollRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun wrapRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun splitRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun mergeRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun joinRange(start: Int, end: Int, before: Int, text: CharSequence?) {}
    private fun commitEdit(editable: Editable?) {}
    private fun clearRange(x: Int, y: Int, start: Int, text: CharSequence?) {}
    private fun handleEdit(editable: Editable?) {}
    private fun measureRange(start: Int, end: Int, before: Int, text: CharSequence?) {}

    override fun beforeTextChanged(sequence: CharSequence?, x: Int, y: Int, z: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            2 -> {
                val fragment = target as ProfileFragment
                val presenter = fragment.presenter
                // The name is read from the profile binding rather than from sequence. isEdited is
                // raised on every change, even one that restores the original text.
                val text = fragment.binding.editTextName.text.toString()
                presenter.isEdited = true
                presenter.editedText = text
            }
            8 -> {
                val editText = target as UndoableEditText
                val handler = editText.mainHandler
                // currentText is refreshed on every change, while the dispatch below waits for a
                // pause.
                editText.currentText = sequence.toString()
                editText.listener?.let { handler.removeCallbacks(it) }
                // Restart the delay so the change is handled once typing pauses.
                val runnable = DispatchRunnable(editText, 28)
                editText.listener = runnable
                // Only the last change in a burst is dispatched. Changes at 0, 400 and 900 ms each
                // cancel the previous runnable, and the one posted at 900 ms runs at about 1900
                // ms.
                handler.postDelayed(runnable, 1000L)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                // Cancelling the fragment's pending task and the previous timer leaves only the
                // newest query, so edits at 0 and 300 ms give one search at about 800 ms.
                fragment.searchTask?.cancel()
                searchTimer?.cancel()
                // Debounce the search until typing pauses.
                val timer = Timer()
                searchTimer = timer
                val task = SearchTimerTask(fragment, editable)
                timer.schedule(task, 500L)
                fragment.searchTask = task
            }
            1 -> {
                val presenter = (target as AddCharacterPictureFragment).presenter
                // The description is stored on every change, with no length limit.
                presenter.characterPicture.description = editable.toString()
            }
            2 -> {}
            3 -> {
                val presenter = (target as EditRelationFragment).presenter
                presenter.relationFeature.comment = editable.toString()
            }
            4 -> {
                val fragment = target as EditBookColorFragment
                // Changes are ignored while updatingHexText is set. updatingPicker is true only
                // around setColor.
                if (!fragment.updatingHexText && editable != null) {
                    try {
                        // The text is given a leading # and parsed, so "FF0000" becomes opaque
                        // red. A partial value such as "FF00" throws before bookColor or the
                        // preview change, leaving both at the last valid color.
                        val color = Color.parseColor("#$editable")
                        fragment.presenter.bookColor = editable.toString()
                        fragment.binding.ivBookColorPreview.imageTintList = ColorStateList.valueOf(color)

                        fragment.updatingPicker = true
                        fragment.binding.colorPicker.setColor(color)
                        fragment.updatingPicker = false
                    } catch (e: IllegalArgumentException) {
                        // The text is not a complete color yet.
                    }
                }
            }
            5 -> {
                val length = editable?.length ?: 0
                val fragment = target as NotesFragment
                // A null editable counts as length 0. At or under maxLength the notes are stored
                // and shown; past it nothing is stored and a toast appears, so the presenter keeps
                // the last accepted text.
                if (length <= fragment.maxLength) {
                    val presenter = fragment.presenter
                    presenter.notes = editable.toString()
                    presenter.viewState.showNotes(presenter.notes, false)
                } else {
                    showToast(fragment.requireHostContext(), R.string.error_unlimited)
                }
            }
            6 -> {
                val item = target as CharacterBiographyItem
                val callback = item.callback
                // Within the limit, the counter is refreshed and the text is compared with
                // item.text. A differing text is stored, shows the save button and is passed to
                // onChanged, while a call whose text equals the stored one hides the button. Over
                // the limit, only a toast is shown.
                if ((editable?.length ?: 0) <= item.maxLength) {
                    item.updateCounter(item.binding?.etText)
                    if (item.text != editable.toString()) {
                        item.text = editable.toString()
                        (callback.target as EditCharacterFragment).binding.saveButton.setVisible(true)
                        item.onChanged(item.text)
                    } else {
                        (callback.target as EditCharacterFragment).binding.saveButton.setVisible(false)
                    }
                } else {
                    showToast(item.context, R.string.error_unlimited)
                }
            }

            7 -> {
                val item = target as WorldFeatureSectionElementTextItem
                val element = item.element
                if ((editable?.length ?: 0) <= item.maxLength) {
                    // The element is updated in place and the same object is handed to onChanged.
                    // Over the limit, it keeps its last value.
                    element.value = editable.toString()
                    item.onChanged(element)
                } else {
                    showToast(item.context, R.string.error_unlimited)
                }
            }

            8 -> {}

            9 -> {}
            10 -> {
                val fragment = target as SummaryFragment
                // Null or blank text, such as "   ", is sent as "". Anything else is sent
                // unchanged, surrounding spaces included.
                if (editable != null && !editable.isBlank()) {
                    fragment.presenter.updateSummary(editable.toString())
                } else {
                    fragment.presenter.updateSummary("")
                }
            }
            11 -> {
                val watcher = target as SuffixTextWatcher
                // Formatted text is applied only while the layout has no suffix text set.
                if (watcher.layout.suffixText == null) {
                    watcher.applyText(SuffixTextWatcher.formatText(watcher))
                }
            }
            else -> {
                // Any kind not matched above, for example 12, expects target to be a
                // TextInputLayout.
                val layout = target as TextInputLayout
                // The layout's own updates on its public API: a drawable-state refresh runs its
                // label update (animated once laid out), a placeholder set again re-shows or hides
                // it for the text; the counter's update is package-private, so it is reached by
                // reflection.
                layout.refreshDrawableState()
                if (layout.isCounterEnabled) {
                    // getDeclaredMethod finds only a method declared on TextInputLayout itself
                    // that takes exactly an Editable, and throws NoSuchMethodException otherwise.
                    // Setting isAccessible lets the package-private method be invoked.
                    TextInputLayout::class.java.getDeclaredMethod("updateCounter", Editable::class.java).apply { isAccessible = true }.invoke(layout, editable!!)
                }
                if (layout.placeholderText != null) {
                    layout.placeholderText = layout.placeholderText
                }
            }
        }
    }
}
