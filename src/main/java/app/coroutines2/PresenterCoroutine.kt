/*
 * Each task reads the presenter's character, resolves its use cases from Koin through the
 * presenter and reports back through the presenter's viewState. Kind 4 takes the first branch of
 * the when, and every other kind takes the second.
 */
package app.coroutines2

import app.feature.ImportBookCharacter
import app.usecase.GetAllGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.get

/**
 * The character screen's copy tasks, by [kind]: 4 copies the character, with its features, into
 * the book [argument]; 6 offers the books (alone and in groups) to copy it to.
 */
class PresenterCoroutine(
    val presenter: EditCharacterPresenter,
    val argument: Any?,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The task built here has a null argument.
     */
    constructor(presenter: EditCharacterPresenter, unused: Any?, kind: Int) : this(presenter, null, unused, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val book = argument as Book
                // Only the three book fields change; the rest, features included, is taken as is
                // from the presenter's character.
                val copy = presenter.character.copy(bookId = book.id, bookUuid = book.uuid, bookName = book.name)
                presenter.get<ImportBookCharacter>().fetchResultWith(copy)
                presenter.viewState.dismissDialog()
            }
            else -> {
                // A null groups result becomes an empty list, so showRelations always gets a list.
                val groups = presenter.get<GetAllGroupsUseCase>().fetch() as List<BookGroup>? ?: emptyList()
                // first() takes the library's current list of books and then stops collecting.
                val books = presenter.get<ObserveLibraryUseCase>().flowSource().first()
                // Only books with a null groupId are passed as single books: with book A (no
                // group) and book B (group 3), only A is passed.
                presenter.viewState.showRelations(groups, books.filter { it.groupId == null }, presenter.character)
            }
        }
    }
}
