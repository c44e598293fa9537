package app.gallery

import app.coroutine2.AddCharacterPicture
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter

/** Resolves the presenter's dependency of [kind] from Koin: 0 (the only one) adds the picture. */
class AddCharacterPictureDependencyProvider(
    private val presenter: AddCharacterPicturePresenter,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        else -> presenter.getKoin().get<AddCharacterPicture>()
    }
}
