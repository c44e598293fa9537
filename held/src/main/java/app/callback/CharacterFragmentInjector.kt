package app.callback

import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import app.core.di.AppDependencies
import app.event.EventBus
import files.LegacyFilePicker
import permissions.MediaImagesPermission
import app.feature.GetCharacter

/**
 * kind picks which dependency type is looked up for this fragment. Any kind above 3 resolves the
 * media images permission.
 */
class CharacterFragmentInjector(val character: EditCharacterFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.bumptech.glide.c_2.q(character).a(null, GetCharacter::class, null)
            1 -> com.bumptech.glide.c_2.q(character).a(null, AppDependencies::class, null)
            2 -> com.bumptech.glide.c_2.q(character).a(null, EventBus::class, null)
            3 -> com.bumptech.glide.c_2.q(character).a(null, LegacyFilePicker::class, null)
            else -> com.bumptech.glide.c_2.q(character).a(null, MediaImagesPermission::class, null)
        }
    }
}
