/*
 * Shows an editable summary field inside a scroll view as a list item. bind copies the stored
 * text, hint and a length cap into the field, then attaches a TextChangeWatcher (code 1) and a
 * ScrollChangeListener (code 0) that turns the scroll bar back on once the user scrolls. unbind
 * detaches the watcher and drops the held binding. updateText keeps the stored text and, while the
 * item is bound, the visible field in step. binding is non-null only between bind and unbind.
 */
package app.ui.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.SummaryEditBinding
import app.messages.SystemMessenger
import callbacks.ContinuationFunction
import com.qualeren.app.R
import com.qualeren.app.ui.widget.UndoableEditText
import input.applyText
import items.BaseItem

/**
 * Поле редактирования краткого описания со слушателями изменения текста и прокрутки
 */
class SummaryEditItem constructor(
    var text: String,
    val hint: String?,
    val notifier: SystemMessenger,
    limit: Int,
    val callback: ContinuationFunction?,
) : BaseItem() {

    //region Item properties
    lateinit var onWatcherListener: TextChangeWatcher
    var binding: SummaryEditBinding? = null
    /**
     * The cap is the larger of limit and the starting text length, so existing text is never cut
     * by the filter; e.g. 150 characters with limit 100 gives 150, and 40 characters with limit
     * 100 gives 100.
     */
    val maxLength: Int = if (text.length > limit) text.length else limit
    //endregion

    //region Item public properties
    override val layoutId = R.id.summaryEditItem
    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val vb = viewBinding as SummaryEditBinding
        super.bind(vb, payloads)
        binding = vb
        // The text is set before the watcher is added, so filling the field on bind does not reach
        // the watcher.
        vb.editTextSummary.setText(text)
        vb.editTextSummary.hint = hint
        // This assignment replaces every filter already on the field with the single length
        // filter.
        vb.editTextSummary.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        onWatcherListener = TextChangeWatcher(this, vb.editTextSummary, 1)
        vb.editTextSummary.addTextChangedListener(onWatcherListener)
        // The scroll bar stays hidden until the first scroll, when the code 0 listener enables it
        // again.
        vb.scrollView.isVerticalScrollBarEnabled = false
        vb.scrollView.setOnScrollChangeListener(ScrollChangeListener(vb.scrollView, 0))
    }

    /**
     * Looks up each required child in turn. id always holds the view being looked up, so the
     * exception names the first one that is missing.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_summary_edit, parent, false)
        // Идентификатор последнего искомого представления для сообщения об ошибке
        var id = R.id.editTextSummary
        val editTextSummary = ViewBindings.findChildViewById<UndoableEditText>(root, R.id.editTextSummary)
        if (editTextSummary != null) {
            id = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.scrollView)
            if (scrollView != null) {
                return SummaryEditBinding(root as FrameLayout, editTextSummary, scrollView)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun unbind(viewBinding: ViewBinding) {
        viewBinding as SummaryEditBinding
        // Works through the stored binding, not the argument, so a second unbind without a bind in
        // between does nothing.
        binding?.also { vb ->
            vb.editTextSummary.removeTextChangedListener(onWatcherListener)
            vb.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            binding = null
        }
    }
    //endregion

    /**
     * Сеттер поля текстовой информации
     */
    fun updateText(text: String) {
        // The stored text is updated even when the item is unbound, so the next bind shows it; the
        // field itself changes only while bound.
        this.text = text
        binding?.editTextSummary?.applyText(text)
    }
}
