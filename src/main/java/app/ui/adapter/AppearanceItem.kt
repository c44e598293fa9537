/*
 * Shows one appearance feature as a name/value row. createBinding inflates the row and resolves
 * its two text views, and bind fills them from the feature. A blank value is replaced by a prompt
 * string in a darker text color, so the user can see which features still need input.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.AppearanceBinding
import app.ui.binding.context
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.qualeren.app.R
import com.qualeren.domain.model.AppearanceFeature

class AppearanceItem(val feature: AppearanceFeature) : BaseItem<ViewBinding>() {

    /**
     * Uses the feature's id, widened to Long, as the stable item id.
     */
    override var itemId: Long = feature.id.toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_appearance, parent, false)
        // Records the view being resolved, so the thrown message names whichever one is missing.
        var id = R.id.textViewName
        val textViewName = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
        if (textViewName != null) {
            id = R.id.textViewValue
            val textViewValue = ViewBindings.findChildViewById<View>(view, R.id.textViewValue) as AppCompatTextView?
            if (textViewValue != null) {
                return AppearanceBinding(view as LinearLayout, textViewName, textViewValue)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val layoutId: Int get() {
        return R.id.appearanceItem
    }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        binding as AppearanceBinding
        super.bind(binding, payloads)
        binding.textViewName.text = feature.type.getLocalizedName(binding.context)

        binding.textViewValue.apply {
            // isBlank treats whitespace-only text as empty, so "  " also shows the prompt.
            if (feature.text.isBlank()) {
                text = binding.context.getString(R.string.enter_value)
                // The color is set in both branches because a recycled view keeps the color from
                // its previous bind.
                binding.textViewValue.setTextColor(ContextCompat.getColor(binding.context, R.color.colorTextDark))
            } else {
                text = feature.text
                binding.textViewValue.setTextColor(ContextCompat.getColor(binding.context, R.color.colorText))
            }
        }
    }
}
