/*
 * Chooses by kind between watching relation-type changes and a one-time settings read, both bound
 * to the relation-types presenter.
 */
package app.relation.view

import app.view.state.StateCollector
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter

class ObserveRelationTypesJob(
    private val kind: Int,
    private val presenter: RelationTypesPresenter
) {

    suspend fun run() {
        when (kind) {
            // collect suspends until the change flow ends, so run stays busy for as long as
            // changes keep coming.
            0 -> presenter.observer.value.changes().collect(StateCollector(presenter, 16))
            else -> presenter.settingsStore.value.fetchResult().onResult(
                RelationTypesFailureHandler(presenter, 2),
                null
            )
        }
    }
}
