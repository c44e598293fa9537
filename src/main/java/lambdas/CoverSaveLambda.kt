package lambdas

import android.net.Uri
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import kotlinx.coroutines.CoroutineScope

/**
 * Puts the cover the cover editor chose ([filePath] null: no cover) on the edited book and shows
 * it; the book is stored when the screen saves.
 */
class CoverSaveLambda(
    private val presenter: EditBookPresenter,
    private val filePath: String?,
    private val text: String?,
    private val fileUri: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.book = presenter.book.copy(
            cover = filePath?.let { RemoteFile(MediaType.IMAGE, it, text, fileUri?.let(Uri::parse)) },
            coverNeedUpload = filePath != null,
            // No cover: the server's copy goes too (a cover URL without a file is one to download)
            coverUrl = presenter.book.coverUrl.takeIf { filePath != null },
            coverUuid = presenter.book.coverUuid.takeIf { filePath != null }
        )
        presenter.displayBook()
    }
}
