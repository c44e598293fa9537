package app.relation.view

import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.domain.model.RelationFeatureType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The relation-type list's delete job, launched once the user confirms (ClickHandler kind 10): the
 * presenter deletes [type], and the list follows its observer. [kind] only tells the users apart.
 */
class DeleteRelationTypeJob(
    val presenter: RelationTypesPresenter,
    val type: RelationFeatureType,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.onDeletingConfirmed(type)
    }
}
