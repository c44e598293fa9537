/*
 * Checks a new name against existing and built-in relation types, then either reports a clash or
 * saves the type through the presenter's updater. Built-in names are compared as localized strings
 * and saved as an empty name.
 */
package app.relation.view

import android.content.Context
import app.book.support.PresenterContinuation
import app.messages.SystemMessenger
import app.relation.feature.RelationFeatureState
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.enums.RelationFeatureTypeType

class SaveRelationTypeJob(
    private val context: Context,
    private val presenter: EditRelationTypePresenter,
    private val type: RelationFeatureType,
    private val name: String
) {

    suspend operator fun invoke(current: RelationFeatureState) {
        // A built-in type carries this name: it counts as taken while its stored system entry is unrenamed and not deleted
        val isUuidExist = RelationFeatureTypeType.entries
            .firstOrNull { context.getString(it.nameResId) == name }
            ?.let { presenter.byIdLoader.value.fetchResultWith(it.id).data }
            ?.let { RelationFeatureTypeMapper.toRelationFeatureTypeEntity(it) }
            ?.let { it.system && it.name == "" && !it.deleted }
            ?: false       
        // A name counts as taken if the passed state already holds a type, or if a built-in type
        // still uses it unrenamed.
        val isNameExist = current.type != null || isUuidExist      
        val isCurrentName = (type.uuid == current.type?.uuid)
        val isDefault = RelationFeatureTypeType.getOrNull(type.id)
            ?.let { context.getString(it.nameResId) == name } ?: false
        // Example: if another type is already called X, isNameExist is true and isCurrentName is
        // false, so the save is refused unless X is this type's own built-in name.
        if (isNameExist && !isCurrentName && !isDefault) {
            presenter.viewState.hideProgress()
            presenter.messenger.showMessageRes(R.string.property_already_exists
            )
        } else {
            // The empty name marks the type as unrenamed, which is the same empty-name test that
            // isUuidExist relies on for built-in entries.
            type.name = if (isDefault) "" else name
            presenter.updater.value.fetchResultWith(type).onResult(
                PresenterContinuation(presenter, type, null, 11),
                RelationTypeErrorSuspend(presenter, null, 5)
            )
        }
    }
}
