/*
 * Resolves one dependency from the Koin container reached through the given fragment; kind 0 to 3
 * each name a type, and any other kind yields MediaImagesPermission.
 */
package app.callback

import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import app.core.di.AppDependencies
import app.event.EventBus
import files.LegacyFilePicker
import permissions.MediaImagesPermission
import app.feature.GetCharacter
import org.koin.android.ext.android.getKoin

class CharacterFragmentInjector(val character: EditCharacterFragment, val kind: Int) : () -> Any {

    /**
     * Nothing is cached here; every call asks Koin again.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> character.getKoin().get<GetCharacter>()
            1 -> character.getKoin().get<AppDependencies>()
            2 -> character.getKoin().get<EventBus>()
            3 -> character.getKoin().get<LegacyFilePicker>()
            else -> character.getKoin().get<MediaImagesPermission>()
        }
    }
}
