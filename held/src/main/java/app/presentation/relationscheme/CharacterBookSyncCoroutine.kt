/*
 * Starts a book-data load for the relation scheme, either for the input book when there is no
 * character or for the book of the fetched character, and the load runs in the presenter's scope.
 * A second class runs a three-step split around an owner. Its dispatcher is called on the full
 * amount, the owner on what remains, and the dispatcher again on the owner's result.
 */
package app.presentation.relationscheme

import bookdata.BookDataLoad
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.domain.model.BookCharacter
import app.units.o_2
import kotlinx.coroutines.launch
import moxy.presenterScope
import usecase.DataResult
import app.coroutines3.n1_2

class CharacterBookSyncCoroutine(val characterId: Long, val presenter: RelationSchemePresenter, val inputId: Long) {
    suspend fun sync() {
        // -1 means no character is given; then inputId is used as the book id, and nothing loads
        // when it is also -1.
        if (characterId == -1L) {
            if (inputId != -1L) {
                presenter.presenterScope.launch(block = BookDataLoad(presenter, inputId, 3))
            }
            return
        }
        val result = presenter.characterUseCase.value.fetchResultWith(characterId)
        // The fetch result must be a DataResult holding a non-null BookCharacter, or the cast or
        // the !! throws.
        val character = (result as DataResult<*>).data as BookCharacter?
        val bookId = character!!.bookId
        // The load is launched, not awaited, so sync returns before the book data arrives.
        presenter.presenterScope.launch(block = BookDataLoad(presenter, bookId, 3))
    }
}

class NestedDispatchCoroutine(val owner: n1_2) {
    // The owner's dispatcher takes its share before and after the owner handles the rest.
    suspend fun dispatch(available: o_2): o_2 {
        val preConsumed = owner.f.w(available)
        val remaining = available.d(preConsumed)
        val left = owner.b(remaining)
        // v gets both the part derived from b's input and b's result, so it must run after b.
        val postConsumed = owner.f.v(remaining.d(left), left)
        return available.d(left.d(postConsumed))
    }
}
