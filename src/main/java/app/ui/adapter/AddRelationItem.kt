/*
 * Renders a list row with two buttons and forwards their taps to the two callbacks given at
 * construction. createBinding inflates the layout and resolves both buttons, throwing if either
 * one is absent. bind then attaches the click listeners to that binding.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.AddRelationBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.qualeren.app.R

class AddRelationItem(
    val onAddClick: () -> Unit,
    val onShowSchemeClick: () -> Unit
) : BaseItem<ViewBinding>() {

    /**
     * A fixed id of -1, since the row is built only from callbacks and has no model id.
     */
    override var itemId: Long = -1

    override val layoutId: Int
        get() = R.id.addRelationItem

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        // Smart-casts the generic binding; a binding from another item type throws
        // ClassCastException here.
        binding as AddRelationBinding
        super.bind(binding, payloads)

        binding.addNewRelationButton.setOnClickListener { onAddClick.invoke() }
        binding.showRelationSchemeButton.setOnClickListener { onShowSchemeClick.invoke() }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(
            R.layout.item_add_relation,
            parent,
            false
        )
        // id tracks the view being looked up, so the exception below names the first missing one,
        // e.g. showRelationSchemeButton when only the add button is found.
        var id = R.id.addNewRelationButton
        val addNewRelationButton = ViewBindings.findChildViewById<View>(view, R.id.addNewRelationButton) as LinearLayout?
        if (addNewRelationButton != null) {
            id = R.id.showRelationSchemeButton
            val showRelationSchemeButton =
                ViewBindings.findChildViewById<View>(view, R.id.showRelationSchemeButton) as LinearLayout?
            if (showRelationSchemeButton != null) {
                return AddRelationBinding(view as FrameLayout, addNewRelationButton, showRelationSchemeButton)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
