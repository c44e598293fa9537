/*
 * Displays one character picture with its description. createBinding inflates the row and resolves
 * the image and text views, and bind loads the remote image with Glide and sets the description.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CharacterPictureBinding
import app.ui.binding.context
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.CharacterPicture

class CharacterPictureItem(val picture: CharacterPicture) : BaseItem<ViewBinding>() {

    /**
     * The picture id, widened to Long, serves as the stable item id.
     */
    override var itemId: Long = picture.id.toLong()

    override val layoutId: Int get() {
        return R.id.characterGalleryViewItem
    }


    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        binding as CharacterPictureBinding
        super.bind(binding, payloads)
        // The application context keeps the Glide request independent of any activity's lifecycle.
        val context = binding.context.applicationContext
        // centerCrop scales the image to fill the view and crops whatever overflows.
        Glide.with(context).load(picture.imageRemote?.filePath)
                .centerCrop()
                .into(binding.pictureImageView)
        binding.description.text = picture.description
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(
            R.layout.item_character_gallery_view,
            parent,
            false
        )
        // id follows the lookups, so the message names the missing view.
        var id = R.id.description
        val description = ViewBindings.findChildViewById<View>(view, R.id.description) as AppCompatTextView?
        if (description != null) {
            id = R.id.pictureImageView
            val pictureImageView = ViewBindings.findChildViewById<View>(view, R.id.pictureImageView) as AppCompatImageView?
            if (pictureImageView != null) {
                // The argument order differs from the lookup order: image view, description, then
                // the root.
                return CharacterPictureBinding(pictureImageView, description, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
