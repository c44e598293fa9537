/*
 * Turns a delivered usage count for one relation type into a view update on the main dispatcher.
 */
package app.relation.view

import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceRelationTypeJob(
    private val presenter: RelationTypesPresenter,
    private val type: RelationFeatureType
) : suspend (Int) -> Unit {

    override suspend operator fun invoke(value: Int) {
        // Switching to Main keeps the view update on the UI thread, whatever dispatcher delivered
        // the count.
        withContext(Dispatchers.Main) {
            UpdateRelationTypeJob(1, presenter, type, value).run()
        }
    }
}
