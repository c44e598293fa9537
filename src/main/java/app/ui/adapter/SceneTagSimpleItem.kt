/*
 * Shows a scene tag as a row with an icon, a name and an optional indicator. createBinding
 * resolves the three child views. bind picks the icon from the tag id, tints it with the tag color
 * and shows or hides the indicator according to the constructor flag.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SceneTagSimpleBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.qualeren.app.R
import com.qualeren.domain.model.SceneTag

class SceneTagSimpleItem(
        val sceneTag: SceneTag,
        val indicatorVisible: Boolean
) : BaseItem<ViewBinding>() {

    /**
     * The tag id is used as the stable item id.
     */
    override var itemId: Long = sceneTag.id

    override val layoutId: Int get() {
        return R.id.sceneTagSimpleItem
    }


    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        binding as SceneTagSimpleBinding
        val indicator = binding.imageViewIndicator
        val icon = binding.imageViewIcon
        super.bind(binding, payloads)
        // The name is localized with the root view's context.
        binding.textViewName.text = sceneTag.getLocalizedName(binding.root.context)
        icon.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                if (sceneTag.id == -1L) R.drawable.ic_empty_label
                else R.drawable.ic_label
        ))
        // A color of 0 clears the tint on the view.
        icon.imageTintList = if (sceneTag.color != 0) ColorStateList.valueOf(sceneTag.color)
            else null
        // INVISIBLE, unlike GONE, keeps the indicator's space, so the row layout does not shift
        // when the indicator toggles.
        indicator.visibility = if (indicatorVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(
            R.layout.item_scene_tag_simple,
            parent,
            false
        )
        // id follows each lookup, so the exception names the first missing view.
        var id = R.id.imageViewIcon
        val imageViewIcon = ViewBindings.findChildViewById<View>(view, R.id.imageViewIcon) as AppCompatImageView?
        if (imageViewIcon != null) {
            id = R.id.imageViewIndicator
            val imageViewIndicator = ViewBindings.findChildViewById<View>(view, R.id.imageViewIndicator) as AppCompatImageView?
            if (imageViewIndicator != null) {
                id = R.id.textViewName
                val textViewName = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                if (textViewName != null) {
                    return SceneTagSimpleBinding(view as ConstraintLayout, imageViewIcon, imageViewIndicator, textViewName)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * An empty companion object; it still allows extension functions to be declared on
     * SceneTagSimpleItem.Companion.
     */
    companion object ;
}
