/*
 * Shows and edits a character biography as a list item and wires it to the parent edit screen's
 * toolbar. bind stores the binding, fills the text, hooks the parent's undo, save and redo
 * buttons, dims them through updateCounter and attaches a watcher, length filter and focus
 * listener; unbind detaches the watcher and focus listener. The watcher field links the two, and
 * context throws until bind has set binding.
 */
package app.ui.adapter

import android.os.Build
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.EditText
import android.content.Context
import androidx.viewbinding.ViewBinding
import app.binding.CharacterBiographyBinding
import app.binding.EditCharacterBinding
import app.callback.CharacterEditInvoker
import app.callback.EditCharacterCallback
import app.callback.SwitchClickListener
import app.event.EventBus
import app.listeners.FieldTextWatcher
import callbacks.BiographyCallback as LoggerAdapter
import app.messages.SystemMessenger
import app.ui.base.BaseItem
import app.ui.adapter.EditCharacterActions as BiographyToolbarAction
import android.view.View
import androidx.viewbinding.ViewBindings
import app.ui.relationtype.FocusChangeListener
import visibility.setVisibleOrInvisible
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.widget.UndoableEditText

/**
 * Adapter item responsible for rendering character biography section
 * in the Edit Character screen.
 *
 * Supports:
 * - text editing with undo/redo
 * - registering and removing the text watcher
 */
class CharacterBiographyItem(
    var text: String,
    val eventDispatcher: EventBus,
    val callback: LoggerAdapter,
    val onUndoClick: CharacterEditInvoker,
    val onChanged: EditCharacterCallback,
    val notifier: SystemMessenger,
    val onCancelClick: EditCharacterCallback
) : BaseItem<ViewBinding>() {

    /** View binding reference for current item */
    var binding: CharacterBiographyBinding? = null

    /** Maximum allowed text length */
    val maxLength = if(text.length > 50000) text.length else 50000

    override val layoutId: Int
        get() = R.id.characterBiographyItem

    /** Stable unique identifier */
    override var itemId: Long = 3

    /** The context of the bound view. */
    val context: Context get() = binding!!.root.context

    /** Tracks registered text watcher instance */
    var watcher: FieldTextWatcher? = null

    companion object {}

    /**
     * Binds UI state to the item view.
     */
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as CharacterBiographyBinding
        val biographyEditText = binding.textViewBiography
        super.bind(binding, payloads)

        this.binding = binding

        // Only non-empty text is written; with empty text the field keeps whatever it already
        // holds.
        if (text.isNotEmpty()) {
            this.binding?.textViewBiography?.setText(text)
        }

        // The parent screen is reached through callback.target, which must be an
        // EditCharacterFragment whose binding is already set, or the cast or the !! throws.
        val fragment =
            callback.target as EditCharacterFragment

        val parentBinding =
            fragment.binding!! as EditCharacterBinding

        // Each button passes the same index, 0, 1 or 2, to both the action object and the click
        // listener, in the order undo, save, redo.
        parentBinding.undoButton.setOnClickListener(SwitchClickListener(BiographyToolbarAction(this, 0), 0))
        parentBinding.saveButton.setOnClickListener(SwitchClickListener(BiographyToolbarAction(this, 1), 1))
        parentBinding.redoButton.setOnClickListener(SwitchClickListener(BiographyToolbarAction(this, 2), 2))

        updateCounter(this.binding?.textViewBiography)

        this.binding?.biographyLayout?.setOnClickListener(SwitchClickListener(this, 11))

        // Reset before a new watcher is made, so the field refers only to the listener added by
        // this bind, the one unbind removes.
        watcher = null

        if (this.binding != null) {
            watcher = FieldTextWatcher(this, 6)

            this.binding?.textViewBiography?.addTextChangedListener(watcher)
        }

        parentBinding.saveButton.setVisibleOrInvisible(false)

        // maxLength is 50000, or the initial text length when that is longer; e.g. 60000
        // characters of starting text raise the cap to 60000, so that text fits the limit.
        biographyEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )

        biographyEditText.onFocusChangeListener =
            FocusChangeListener(this, 2)

        binding.biographyLayout.requestLayout()
    }

    /**
     * Creates ViewBinding instance for this item.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.item_character_biography, parent, false)
        val layout = view as FrameLayout
        // A missing textViewBiography child throws with the id's resource name instead of
        // returning a partial binding.
        val text = ViewBindings.findChildViewById<View>(view, R.id.textViewBiography) as UndoableEditText?
        if (text == null) {
            val resourceName = view.resources.getResourceName(R.id.textViewBiography)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root FrameLayout is passed twice, as the root and as biographyLayout.
        return CharacterBiographyBinding(layout, layout, text)
    }

    /**
     * Removes the listeners set in [bind].
     */
    override fun unbind(viewBinding: ViewBinding) {
        val b = viewBinding as CharacterBiographyBinding

        b.textViewBiography.apply {
            // Removes the watcher stored by bind; the field is then cleared so a later unbind does
            // not try to remove it again.
            removeTextChangedListener(watcher)
            onFocusChangeListener = null
        }

        watcher = null
    }

    /**
     * Updates undo/redo button states based on editor capabilities.
     */
    fun updateCounter(binding: EditText?) {
        val fragment = callback.target as EditCharacterFragment
        val parentBinding = fragment.binding!! as EditCharacterBinding

        var canRedo = false

        // canRedo and canUndo are read by reflection on TextView only below Android S; from S on,
        // both stay false. Any failure, such as a missing method or a null EditText, is caught and
        // also counts as false.
        runCatching {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val method = TextView::class.java
                    .getDeclaredMethod("canRedo")
                method.isAccessible = true
                canRedo = method.invoke(binding) as? Boolean ?: false
            }
        }.onFailure {
            canRedo = false
        }

        // Only the alpha changes, full when the action is available and half otherwise; the
        // button's listener stays attached either way.
        parentBinding.redoButton.alpha = if (canRedo) 1.0f else 0.5f

        var canUndo = false

        runCatching {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val method = TextView::class.java
                    .getDeclaredMethod("canUndo")
                method.isAccessible = true
                canUndo = method.invoke(binding) as? Boolean ?: false
            }
        }.onFailure {
            canUndo = false
        }

        parentBinding.undoButton.alpha = if (canUndo) 1.0f else 0.5f
    }
}
