/*
 * Runs one relation-type action for the list presenter, chosen by kind: delete the type, show a
 * known usage count, or fetch the usage count and pass it on to be shown.
 */
package app.relation.view

import app.coroutines.PresenterSuspendLambda
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.domain.model.RelationFeatureType

class UpdateRelationTypeJob(
    private val kind: Int,
    private val presenter: RelationTypesPresenter,
    private val type: RelationFeatureType,
    private var state: Int
) {

    suspend fun run() {
        when (kind) {
            0 -> presenter.deleter.value.fetchResultWith(type).onResult(
                PresenterSuspendLambda(presenter, type, null, 27),
                RelationTypesFailureHandler(presenter, 0)
            )
            // ReplaceRelationTypeJob takes this path, with state holding the fetched count.
            1 -> presenter.viewState.showUsageCount(type, state)
            else -> presenter.usageCounter.value.fetchResultWith(type.id).onResult(
                ReplaceRelationTypeJob(presenter, type),
                RelationTypesFailureHandler(presenter, 1)
            )
        }
    }
}
