/*
 * Runs one of two fetches on the presenter, chosen by caseId, and passes the outcome to
 * TagsLoadContinuation objects built with the mode numbers that continuation expects.
 */
package app.coroutines

import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Mode 0 loads the tags, any other mode loads the user settings;
 * the result is handed to [TagsLoadContinuation].
 */
class SceneTagsLoadJob(
    private val presenter: SceneTagsPresenter,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val result = presenter.repository.fetch()
                // The two continuations get modes 0 and 1, which TagsLoadContinuation handles as a
                // tag list and as an exception.
                result.onResult(
                    TagsLoadContinuation(presenter, 0),
                    TagsLoadContinuation(presenter, 1)
                )
            }
            else -> {
                val result = presenter.settingsValidator.fetch()
                // Mode 3 reaches the user settings branch of TagsLoadContinuation, and no second
                // continuation is given here.
                result.onResult(
                    TagsLoadContinuation(presenter, 3),
                    null
                )
            }
        }
    }
}
