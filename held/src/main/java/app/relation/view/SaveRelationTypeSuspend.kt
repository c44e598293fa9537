/*
 * Starts a save by looking up the relation type name, then hands the lookup result on. Kind 0
 * sends it to CheckRelationNameExists for a new type; any other kind sends it to
 * CheckEditedRelationNameExists for an edit. Lookup failures use kinds 1 and 6, both of which take
 * the generic hide-loading error path in RelationTypeErrorSuspend.
 */
package app.relation.view

import android.content.Context

import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.domain.model.RelationFeatureType

import app.flow.UseCaseResult

import app.relation.feature.FindRelationFeatureTypeByNameUseCase

import kotlinx.coroutines.CoroutineScope

class SaveRelationTypeSuspend(
    private val presenter: EditRelationTypePresenter,
    private val name: String,
    private val type: RelationFeatureType,
    private val context: Context,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val useCase =
            (presenter.findRelationFeatureTypeByNameUseCase as Lazy<*>).value as FindRelationFeatureTypeByNameUseCase
        val result = useCase.execute(name) as UseCaseResult
        when (kind) {
            0 -> result.fold(
                CheckRelationNameExists(context, presenter, type, name),
                RelationTypeErrorSuspend(presenter, 1)
            )
            else -> result.fold(
                CheckEditedRelationNameExists(context, presenter, type, null, name),
                RelationTypeErrorSuspend(presenter, 6)
            )
        }
    }
}
