/*
 * Shows a simplified character row with a name, an avatar and a selection mark. A blank name is
 * replaced by the localized character label plus the id. The avatar loads through Glide with
 * centre cropping and a placeholder. The mark shows only when the character's uuid equals
 * selectedUuid. Clicks on the main content go to SwitchClickListener with code 17. createBinding
 * checks five children, including the avatar card, which is required but not kept in the binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CharacterBinding
import app.callback.SwitchClickListener
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.BookCharacter
import visibility.setVisible
import app.ui.base.BaseItem
import java.util.Locale
import app.ui.binding.context

/**
 * Упрощённый элемент персонажа с индикатором выбора
 */
class CharacterSimpleItem constructor(
    val character: BookCharacter,
    val selectedUuid: String,
    val callback: (Any?) -> Any?,
) : BaseItem<ViewBinding>() {

    //region Item properties
    override var itemId: Long = character.id
    //endregion

    //region Item overridden properties
    override val layoutId = R.id.characterItem
    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as CharacterBinding
        super.bind(viewBinding, payloads)
        // A blank name, such as "" or "  ", becomes "<label> <id>", e.g. "<label> 7" for id 7. The
        // %d is formatted with the device's default locale.
        binding.textViewName.text = if (character.name.isBlank()) {
            String.format(Locale.getDefault(),
                "%s %d", binding.context.getString(R.string.character),
                character.id)
        } else
            character.name
        // The application context is used, so the request is not tied to a screen's lifecycle.
        // centerCrop fills the view and crops the overflow, and the placeholder shows until the
        // avatar arrives.
        Glide.with(binding.context.applicationContext).load(character.avatar?.filePath)
            .centerCrop().placeholder(R.drawable.placeholder_photo)
            .into(binding.imageViewAvatar)
        // Selection is an exact string comparison between the character's uuid and selectedUuid.
        binding.imageViewSelectionIndicator.setVisible(character.uuid == selectedUuid)
        binding.layoutMainContent.setOnClickListener(SwitchClickListener(this, 17))
    }

    /**
     * The avatar card must exist or the item throws, even though only the other four children are
     * passed to CharacterBinding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_character_simple, parent, false)
        // Идентификатор последнего искомого представления для сообщения об ошибке
        var id = R.id.imageViewAvatar
        val imageViewAvatar = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewAvatar)
        if (imageViewAvatar != null) {
            id = R.id.imageViewSelectionIndicator
            val imageViewSelectionIndicator =
                ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewSelectionIndicator)
            if (imageViewSelectionIndicator != null) {
                id = R.id.layoutAvatar
                if (ViewBindings.findChildViewById<CardView>(root, R.id.layoutAvatar) != null) {
                    id = R.id.layoutMainContent
                    val layoutMainContent =
                        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layoutMainContent)
                    if (layoutMainContent != null) {
                        id = R.id.textViewName
                        val textViewName = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewName)
                        if (textViewName != null) {
                            return CharacterBinding(root as FrameLayout, imageViewAvatar,
                                imageViewSelectionIndicator, layoutMainContent, textViewName)
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    //endregion
}
