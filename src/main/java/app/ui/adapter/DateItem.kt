/*
 * Shows one timestamp as a date row. createBinding requires textViewName in item_note_date, and
 * bind writes timestamp.toDateText() into it. The item id starts as the negated timestamp and can
 * be replaced through itemId.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

import com.qualeren.app.R

import app.binding.ItemNoteDateBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import app.util.toDateText

class DateItem(
    val timestamp: Long
) : BaseItem<ViewBinding>() {

    /**
     * For timestamp 1000 the initial id is -1000, so any positive timestamp gives a negative id.
     */
    private var stableId: Long = -timestamp

    override var itemId: Long
        get() = stableId
        set(value) {
            stableId = value
        }

    override val layoutId: Int
        get() = R.id.noteDateItem

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        with(binding as ItemNoteDateBinding) {
            super.bind(binding, payloads)

            textViewName.run {
                text = timestamp.toDateText()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_note_date, parent, false)
        // A missing textViewName stops creation with an exception naming that view. The inflated
        // root must be a FrameLayout for the cast below.
        val textViewName = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewName)
            )
        return ItemNoteDateBinding(view as FrameLayout, textViewName)
    }

}
