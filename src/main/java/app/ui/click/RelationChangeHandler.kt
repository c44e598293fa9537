/*
 * Applies a selected value to the edit-relation presenter: kind 0 expects a BookCharacter and
 * makes it the relation's destination, while any other kind expects a RelationFeatureType and
 * changes the relation type.
 */
package app.ui.click

import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeatureType

class RelationChangeHandler(
    val fragment: EditRelationFragment,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val character = value as BookCharacter
                fragment.presenter.run {
                    // Both id and uuid are copied before showRelation, so the redraw sees the new
                    // destination.
                    relationFeature.destinationId = character.id
                    relationFeature.destinationUuid = character.uuid
                    secondCharacter = character
                    showRelation()
                }
            }

            else -> {
                val relationType = value as RelationFeatureType
                fragment.presenter.changeRelationType(relationType)
            }
        }
    }
}
