package app.gallery

import android.content.Context
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.GetAllPictures
import app.coroutine2.UpdateCharacterPicture
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter

/**
 * Resolves the presenter's dependency of [kind] from Koin, in the order of its fields: 0 the
 * pictures, 1 their update, 2 their deletion, 3 the resources, any other the user's settings.
 */
class EditCharacterPictureDependencyProvider(
    private val presenter: EditCharacterPicturePresenter,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> presenter.getKoin().get<GetAllPictures>()
        1 -> presenter.getKoin().get<UpdateCharacterPicture>()
        2 -> presenter.getKoin().get<DeleteCharacterPicture>()
        3 -> presenter.getKoin().get<Context>()
        else -> presenter.getKoin().get<SettingsStore>()
    }
}
