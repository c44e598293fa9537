package loading

import app.book.loading.BookSceneLoader
import app.event.RangeEvent
import app.event.StepsSummaryEvent
import app.files.BookTab
import com.qualeren.app.utils.SummaryTab
import app.flow.UseCaseResult
import com.qualeren.app.presentation.book.BookPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.enums.ActionType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The book screen's load: watches the book of the presenter's bookId, and each stored version
 * becomes its book. The first one also opens the character or scene the screen was started for
 * (OPEN_CHARACTER or OPEN_SCENE with its objectId), or the summary tab (OPEN_SUMMARY, objectId
 * the summary's index); a note (OPEN_NOTE, on the notes tab) is shown in the notes list (RangeEvent:
 * the book's id, the note's).
 */
class BookLoadJob(
    private val presenter: BookPresenter,
    completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.observeBookUseCase.value.produceFlow(presenter.bookId).collect { result ->
            val book = (result as UseCaseResult).data as Book? ?: return@collect
            val firstLoad = presenter.bookLoaded.not()
            presenter.book = book
            val objectId = presenter.objectId
            if (firstLoad && objectId != null) {
                when (presenter.actionType) {
                    ActionType.OPEN_CHARACTER -> BookSceneLoader(presenter, objectId, true).load()
                    ActionType.OPEN_SCENE -> BookSceneLoader(presenter, objectId, false).load()
                    ActionType.OPEN_SUMMARY -> presenter.onEvent(StepsSummaryEvent(BookTab.SUMMARY, SummaryTab.values()[objectId.toInt()]))
                    ActionType.OPEN_NOTE -> presenter.eventBus.post(RangeEvent(book.id, objectId))
                    else -> Unit
                }
            }
        }
    }
}
