/*
 * Builds the compact list row for one character picture. createBinding inflates the row layout and
 * checks that its required children exist. bind then loads the picture's remote image into the
 * avatar with Glide and sends a tap on the main content to the event listener as
 * onPictureSelected.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseItem
import app.ui.binding.context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qualeren.app.R
import com.qualeren.domain.model.CharacterPicture
import app.binding.CharacterPictureCompactBinding
import androidx.viewbinding.ViewBindings

class CharacterPictureCompactItem(
    characterPicture: CharacterPicture,
    val listener: CharacterPictureEventListener,
    val swipeListener: CharacterPictureSwipeListener
) : BaseItem<ViewBinding>() {
    val picture: CharacterPicture = characterPicture

    /**
     * Comes from the picture id, so two items made for the same picture report the same id.
     */
    override var itemId: Long = characterPicture.id


    /**
     * Returns an R.id value that names this row kind, not the R.layout that createBinding
     * inflates.
     */
    override val layoutId: Int get() {
        return R.id.characterPictureCompactItem
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        val view = inflater.inflate(R.layout.item_character_picture_compact, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.imageViewDestinationAvatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewDestinationAvatar)
        if (avatar != null) {
            missingId = R.id.layoutDestinationAvatar
            // The card is only checked for presence; the binding keeps just the avatar and the
            // main content.
            if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutDestinationAvatar) != null) {
                missingId = R.id.layoutMainContent
                val mainContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent)
                if (mainContent != null) {
                    // The layout's root must be a FrameLayout, or this cast throws.
                    return CharacterPictureCompactBinding(view as FrameLayout, avatar, mainContent)
                }
            }
        }
        // Example: if the avatar and card are found but layoutMainContent is not, missingId still
        // holds layoutMainContent and the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both callbacks return false, so Glide still puts the drawable on the target and handles a
     * failure as usual.
     */
    private val imageLoadListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        // The cast holds only for a binding that this item's createBinding produced.
        val binding  = viewBinding as CharacterPictureCompactBinding
        super.bind(binding, payloads)
        // Using the application context keeps the request out of any activity's lifecycle; when
        // imageRemote is null, Glide gets a null model.
        Glide
            .with(binding.context.applicationContext)
            .load(picture.imageRemote?.filePath)
            .listener(imageLoadListener)
            .into(binding.avatar)

        // The listener is set again on every bind, so a recycled view reports this item's picture.
        binding.mainContent.setOnClickListener {
            listener.onPictureSelected(picture)
        }
    }
}
