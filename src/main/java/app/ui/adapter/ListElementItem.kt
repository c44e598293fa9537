/*
 * Shows one ListElement's value as a text row inflated from item_list_element. The element's
 * position serves as the item id.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

import com.qualeren.app.R
import com.qualeren.domain.model.world.ListElement

import app.binding.ItemListElementBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings

class ListElementItem(
    val listElement: ListElement
) : BaseItem<ViewBinding>() {

    /**
     * The id is the position alone, so two elements with the same position share an id.
     */
    override var itemId: Long = listElement.position.toLong()

    override val layoutId: Int
        get() = R.id.listElementItem

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        binding as ItemListElementBinding

        super.bind(binding, payloads)

        binding.textViewValue.run {
            text = listElement.value
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_list_element, parent, false)
        // A missing textViewValue throws an exception naming that view, and the inflated root is
        // cast to LinearLayout.
        val textViewValue = ViewBindings.findChildViewById<View>(view, R.id.textViewValue) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewValue)
            )
        return ItemListElementBinding(view as LinearLayout, textViewValue)
    }

}
