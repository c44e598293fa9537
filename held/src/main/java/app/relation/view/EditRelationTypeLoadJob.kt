/*
 * Runs one of three suspend steps for the edit-relation-type presenter, picked by kind, each
 * reading from or reporting back to that presenter.
 */
package app.relation.view

import app.tasks2.DelayedActionLambda
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter

class EditRelationTypeLoadJob(
    private val kind: Int,
    private var index: Int,
    private val presenter: EditRelationTypePresenter
    ) {

    suspend operator fun invoke() {
        // Any kind other than 0 or 1, negatives included, falls through to the settings fetch
        // rather than failing.
        when (kind) {
            0 -> presenter.viewState.showUsageCount(presenter.relationType, index)
            // The lookup uses the presenter's current relation type when invoked, not when the job
            // was built.
            1 -> presenter.characterUsageCounter.value.fetchResultWith(presenter.relationType.id).onResult(
                DelayedActionLambda(presenter, null, 3),
                RelationTypeErrorSuspend(presenter, null, 3)
            )
            else -> presenter.settingsStore.value.fetchResult().onResult(
                RelationTypeErrorSuspend(presenter, null, 4),
                null
            )
        }
    }
}
