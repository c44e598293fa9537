package app.tasks2

import app.binding.RelationItemBinding
import app.ui.adapter.RelationItem
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.BookCharacter

/**
 * Shows the character at the relation's other end, [id], in the row: its name and its avatar (the
 * placeholder without one).
 */
suspend fun RelationItem.loadDestinationAvatar(id: Long, binding: RelationItemBinding) {
    val character = getCharacterUseCase.fetchResultWith(id).data as BookCharacter? ?: return
    binding.textViewDestinationName.text = character.name
    Glide.with(binding.imageViewDestinationAvatar)
        .load(character.avatar?.filePath)
        .circleCrop()
        .placeholder(R.drawable.placeholder_photo)
        .into(binding.imageViewDestinationAvatar)
}
