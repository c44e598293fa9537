package app.survey

import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The survey dialog's result, launched in the presenter's scope: [closedByUser] true when the user
 * closes the form, false when the form was sent. Label 4 is the survey's case of the presenters'
 * shared suspend lambda, the only one this class serves.
 */
class SurveyFormCoroutine(
    private val presenter: SurveyFormDialogPresenter,
    private val closedByUser: Boolean,
    completion: Continuation<*>?,
    private val label: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.sendSurveyResult(closedByUser)
    }
}
