package app.relation2

import app.relation.feature.RelationFeatureObserver
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Reloads the edited relation's type after the types changed elsewhere (renamed, recoloured or
 * deleted) and shows the relation again; a deleted type leaves the relation without one.
 */
suspend fun refreshRelationFeatureType(presenter: EditRelationPresenter) {
    val types = (presenter.relationFeatureTypeRepository as RelationFeatureObserver).flowSource().first()
    val type = types.firstOrNull { it.uuid == presenter.relationFeature.type.uuid }
    withContext(Dispatchers.Main) {
        presenter.changeRelationType(type ?: RelationFeatureType())
    }
}
