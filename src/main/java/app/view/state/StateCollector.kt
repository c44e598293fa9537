package app.view.state

import app.flow.UseCaseResult
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.domain.model.Book
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the steps screen's book flow (StepsLoadingCoroutine 1, [kind] 0): each stored version of
 * the book fills the screen; a failure goes to the presenter's error handling.
 */
class StateCollector(private val presenter: StepsPresenter, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as UseCaseResult).onResult({
            presenter.book = it as Book
            presenter.viewState.populateData(it)
            presenter.showTitle()
        }, { presenter.handleError(it) })
    }
}
