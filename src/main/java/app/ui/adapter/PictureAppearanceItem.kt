/*
 * Shows one picture appearance option as a row with its title, its icon and an indicator. Whether
 * the indicator shows is fixed when the item is built. createBinding looks up the three children
 * in order and throws, naming the first one missing. bind fills them from the appearance's
 * resources.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.PictureAppearanceBinding
import app.ui.base.BaseItem
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.domain.model.enums.PictureAppearance

class PictureAppearanceItem(
        val pictureAppearance: PictureAppearance,
        private val indicatorVisible: Boolean
) : BaseItem<PictureAppearanceBinding>() {

    override val layoutId = R.id.pictureAppearanceItem

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PictureAppearanceBinding {
        val view = inflater.inflate(R.layout.item_picture_appearance, parent, false)
        // Advanced before each lookup, so a failure reports the id that was just searched for.
        var missingId = R.id.imageViewIcon
        val icon = ViewBindings.findChildViewById<View>(view, R.id.imageViewIcon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.imageViewIndicator
            val indicator = ViewBindings.findChildViewById<View>(view, R.id.imageViewIndicator) as AppCompatImageView?
            if (indicator != null) {
                missingId = R.id.textViewName
                val name = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                if (name != null) {
                    return PictureAppearanceBinding(view as LinearLayout, icon, indicator, name)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Starts as the appearance's id; once set, it keeps the assigned value instead.
     */
    override var itemId = pictureAppearance.id.toLong()

    override fun bind(binding: PictureAppearanceBinding, payloads: List<Any>) {
        super.bind(binding, payloads)

        binding.name.text = binding.root.context.getString(pictureAppearance.titleRes)
        binding.icon.setImageResource(pictureAppearance.iconRes)
        // Setting isVisible to false sets the view to GONE, so the hidden indicator takes no space
        // in the row.
        binding.indicator.isVisible = indicatorVisible
    }
}
