/*
 * Shows a text-type world feature section element as a swipeable row: an EditText with a length
 * limit when editable, otherwise a clickable TextView. Edits reach listener through a
 * FieldTextWatcher that calls onChanged. A tag on the EditText, together with the field and
 * watcher properties, lets only the item the EditText now shows forward changes. bind must remove
 * earlier watchers before filling the text and attach the new one afterwards; createBinding checks
 * that every required child view exists.
 */
package app.ui.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.qualeren.app.R
import com.qualeren.app.binding.WorldFeatureSectionElementTextBinding
import app.callback.SwitchClickListener
import app.listeners.FieldTextWatcher
import app.messages.SystemMessenger
import app.ui.relationtype.FocusChangeListener
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.ui.base.BaseItem
import ru.rambler.libs.swipe_layout.SwipeLayout
import app.swipe.Swipeable
import app.support.SwipeActionListener
import app.util.findChildView as findChildViewById
import visibility.setVisible

class WorldFeatureSectionElementTextItem(
        val element: WorldFeatureSectionElement,
        val listener: (WorldFeatureSectionElement) -> Unit,
        val startAction: ((WorldFeatureSectionElement) -> Unit)?,
        val endAction: ((WorldFeatureSectionElement) -> Unit)?,
        val editable: Boolean,
        val notifier: SystemMessenger
) : BaseItem<WorldFeatureSectionElementTextBinding>(), Swipeable,
        WorldFeatureSectionProvider {

    override var identifier: Long = element.id
    override fun isSwipeEnabled(): Boolean = true
    override fun getSectionElement() = element
    /**
     * The limit is never below the current value's length, so the length filter never cuts the
     * value when bind fills it: a 6200-character value gives 6200, and a 300-character one gives
     * 5000. It is computed once, when the item is built.
     */
    val maxLength = if (element.value.length > 5000) {
        element.value.length
    } else {
        5000
    }

    override val layoutId: Int
        get() = R.id.worldFeatureSectionElementTextItem

    /** The bound row's context, for FieldTextWatcher kind 7's over-length toast. */
    lateinit var context: android.content.Context

    /** The field this row last bound; its earlier rows' watchers are taken off when it is bound again. */
    private var field: AppCompatEditText? = null

    /** The watcher this row last attached to [field]. */
    private var watcher: FieldTextWatcher? = null

    /** A changed value goes to [listener] (FieldTextWatcher kind 7), from the row the field shows now only. */
    fun onChanged(element: WorldFeatureSectionElement) {
        // The tag holds the item last bound to the EditText, so an item whose field has since been
        // taken by another row sends nothing.
        if (field?.getTag(R.id.editTextName) === this) listener(element)
    }

    override fun bind(holder: WorldFeatureSectionElementTextBinding, payloads: List<Any>) {
        val textView = holder.textViewName
        val editText = holder.editTextName
        // context is lateinit, so reading it before the first bind throws.
        context = editText.context
        // Removes this item's own watcher from the field it last bound, then the watcher of
        // whichever item last bound this EditText, so neither hears the fill below. Any other
        // watcher still attached is left to the tag check in onChanged.
        watcher?.let { field?.removeTextChangedListener(it) }
        (editText.getTag(R.id.editTextName) as? WorldFeatureSectionElementTextItem)?.watcher?.let { editText.removeTextChangedListener(it) }
        // Set before the fill below, which an earlier row's watcher hears (saving reloads the rows: it never ended).
        field = editText
        editText.setTag(R.id.editTextName, this)
        super.bind(holder, payloads)
        val data = element
        if (editable) {
            editText.run {
                filters = arrayOf(
                        InputFilter.LengthFilter(maxLength)
                )

                // The watcher is added after setText, so filling in the value is not reported back
                // as an edit through this row's own watcher.
                setText(data.value)
                watcher = FieldTextWatcher(this@WorldFeatureSectionElementTextItem, 7).also { addTextChangedListener(it) }
                onFocusChangeListener = FocusChangeListener(this@WorldFeatureSectionElementTextItem, 3)
            }
        } else {
            textView.run {
                text = data.value
                setOnClickListener(SwitchClickListener(this@WorldFeatureSectionElementTextItem, 27))
            }
        }

        // Only the view for the current mode is shown. The other keeps whatever it held before,
        // since only one of them is filled above.
        textView.setVisible(!editable)
        editText.setVisible(editable)
        val swipeLayout = holder.swipeLayout
        // Same swipe-layout call as unbind, made before attaching this row's swipe listener of
        // kind 8.
        swipeLayout.b()
        swipeLayout.setOnSwipeListener(SwipeActionListener(8, swipeLayout, this))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WorldFeatureSectionElementTextBinding {
        val view = inflater.inflate(R.layout.item_world_feature_section_element_text, parent, false)
        // id always names the view currently being looked up, so the exception names the first
        // missing one. For example, if swipeLayout is absent, the message names R.id.swipeLayout.
        var id = R.id.editTextName
        val editTextName = findChildViewById(R.id.editTextName, view) as AppCompatEditText?
        if (editTextName != null) {
            id = R.id.layoutMain
            val layoutMain = findChildViewById(R.id.layoutMain, view) as FrameLayout?
            if (layoutMain != null) {
                id = R.id.layoutMainContent
                val layoutMainContent = findChildViewById(R.id.layoutMainContent, view) as FrameLayout?
                if (layoutMainContent != null) {
                    id = R.id.layoutRightSwipe
                    val layoutRightSwipe = findChildViewById(R.id.layoutRightSwipe, view) as FrameLayout?
                    if (layoutRightSwipe != null) {
                        id = R.id.layoutRightSwipeBackground
                        val layoutRightSwipeBackground =
                                findChildViewById(R.id.layoutRightSwipeBackground, view) as FrameLayout?
                        if (layoutRightSwipeBackground != null) {
                            id = R.id.swipeLayout
                            val swipeLayout = findChildViewById(R.id.swipeLayout, view) as SwipeLayout?
                            if (swipeLayout != null) {
                                id = R.id.textViewName
                                val textViewName = findChildViewById(R.id.textViewName, view) as AppCompatTextView?
                                if (textViewName != null) {
                                    // The root must be a FrameLayout, or this cast throws.
                                    return WorldFeatureSectionElementTextBinding(
                                            view as FrameLayout,
                                            editTextName,
                                            layoutMain,
                                            layoutMainContent,
                                            layoutRightSwipe,
                                            layoutRightSwipeBackground,
                                            swipeLayout,
                                            textViewName
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the swipe layout is touched here. The watcher and the EditText's tag stay until this
     * item or another one binds that EditText again.
     */
    override fun unbind(holder: WorldFeatureSectionElementTextBinding) {
        holder.swipeLayout.b()
    }

    companion object
}
