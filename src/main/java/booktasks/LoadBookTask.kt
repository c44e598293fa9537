package booktasks

import app.usecase.ObserveBookUseCase
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.get

/**
 * Loads the book a screen works in; kind 2 keeps it on the character presenter and shows its
 * title under the header.
 */
class LoadBookTask(
    val presenter: EditCharacterPresenter,
    val bookId: Long,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val book = presenter.get<ObserveBookUseCase>().flowFor(bookId).first() ?: return
        presenter.book = book
        presenter.viewState.showMessage(book.name)
    }
}
