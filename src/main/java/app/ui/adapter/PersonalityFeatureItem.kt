/*
 * Shows one personality feature as a row: the type's localized name, a pin when the type is
 * required, and the entered text or a placeholder. createBinding inflates the row and checks each
 * required child view. bind fills those views every time the row is shown.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.PersonalityItemBinding
import app.ui.base.BaseItem
import extensions.setTextColorRes
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.domain.model.PersonalityFeature

class PersonalityFeatureItem(
    val personalityFeature: PersonalityFeature
) : BaseItem<PersonalityItemBinding>() {

    override val layoutId = R.id.personalityItem

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PersonalityItemBinding {
        val view = inflater.inflate(R.layout.item_personality, parent, false)
        // Holds the id currently being looked up, so the thrown error names the first child that
        // was not found.
        var missingId = R.id.textViewName
        val name = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
        if (name != null) {
            missingId = R.id.textViewValue
            val value = ViewBindings.findChildViewById<View>(view, R.id.textViewValue) as AppCompatTextView?
            if (value != null) {
                return PersonalityItemBinding(view as LinearLayout, name, value)
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Starts as the feature's id; once set, it keeps the assigned value instead.
     */
    override var itemId = personalityFeature.id

    override fun bind(binding: PersonalityItemBinding, payloads: List<Any>) {
        super.bind(binding, payloads)

        val type = personalityFeature.type
        binding.name.text = type.getLocalizedName(binding.root.context)
        // A drawable id of 0 means no drawable. Setting the end slot on every bind clears a pin
        // left from an earlier feature bound to the same view.
        val pin =
            if (type.type.required) R.drawable.ic_pinned
            else 0
        binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, pin, 0)

        // Text that is blank, including text of only whitespace, shows the type's placeholder, or
        // enter_value when the type has none, in the dark color. Both branches set the color, so a
        // rebound row never keeps the other state's color.
        if (personalityFeature.text.isBlank()) {
            binding.value.text = binding.root.context.getString(
                type.type.placeholder ?: R.string.enter_value
            )
            binding.value.setTextColorRes(R.color.colorTextDark)
        } else {
            binding.value.text = personalityFeature.text
            binding.value.setTextColorRes(R.color.colorText)
        }
    }
}
