package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseItem
import bindings.ItemViewBinding
import bindingutils.contextOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qualeren.app.R
import com.qualeren.domain.model.CharacterPicture
import app.binding.CharacterPictureCompactBinding
import lookup.ViewLookup

class CharacterPictureCompactItem(
    characterPicture: CharacterPicture,
    val listener: CharacterPictureEventListener,
    val swipeListener: CharacterPictureSwipeListener
) : BaseItem() {
    val picture: CharacterPicture = characterPicture

    private var itemId: Long = characterPicture.id

    override fun getId(): Long {
        return itemId
    }

    override fun setId(id: Long) {
        itemId = id
    }

    override fun getItemType(): Int {
        return R.id.characterPictureCompactItem
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_character_picture_compact, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.imageViewDestinationAvatar
        val avatar = ViewLookup.findView<AppCompatImageView>(R.id.imageViewDestinationAvatar, view)
        if (avatar != null) {
            missingId = R.id.layoutDestinationAvatar
            if (ViewLookup.findView<CardView>(R.id.layoutDestinationAvatar, view) != null) {
                missingId = R.id.layoutMainContent
                val mainContent = ViewLookup.findView<ConstraintLayout>(R.id.layoutMainContent, view)
                if (mainContent != null) {
                    return CharacterPictureCompactBinding(view as FrameLayout, avatar, mainContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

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

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        val binding  = viewBinding as CharacterPictureCompactBinding
        super.bind(binding, payloads)
        Glide
            .with(contextOf(binding).applicationContext)
            .load(picture.imageRemote?.filePath)
            .listener(imageLoadListener)
            .into(binding.avatar)

        binding.mainContent.setOnClickListener {
            listener.onPictureSelected(picture)
        }
    }
}
