/*
 * Handles the result of looking up a relation type by name before a new one is saved. A name
 * counts as taken if the lookup found an entry, or if it equals the localized name of a built-in
 * type whose stored entry passes the default checks. A taken name stops the flow with a notice.
 * Otherwise the type is saved, and success or failure goes to the presenter's success action or to
 * RelationTypeErrorSuspend with kind 0.
 */
package app.relation.view

import app.coroutines.PresenterSuccessAction

import android.content.Context

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.enums.RelationFeatureTypeType

import app.flow.UseCaseResult

import app.relation.feature.GetRelationFeatureTypeUseCase
import app.relation.feature.RelationFeatureTypeLookup
import app.relation.feature.SaveRelationFeatureTypeUseCase

import app.messages.Notifier

class CheckRelationNameExists(
    private val context: Context,
    private val presenter: EditRelationTypePresenter,
    private val type: RelationFeatureType,
    private val name: String
) : suspend (RelationFeatureTypeLookup) -> Unit {

    override suspend fun invoke(name1: RelationFeatureTypeLookup) {
        var exists = false
        // Compares against every built-in type's localized name, so the result depends on the
        // device language.
        val defaultName = RelationFeatureTypeType.values().find { context.getString(it.nameResId) == name }

        if (defaultName != null) {
            // The presenter exposes its use cases as Lazy, so the use case is created on first
            // access here.
            val useCase = (presenter.relationFeatureTypeUseCase as Lazy<*>).value as GetRelationFeatureTypeUseCase
            val feature = (useCase.execute(defaultName.id) as UseCaseResult).data as RelationFeatureType?
            if (feature != null) {
                val entity = RelationFeatureTypeMapper.toEntity(feature)
                // A stored built-in entry blocks the name only while it is still flagged default,
                // not deleted, and passes the name check.
                if (entity.isDefault && entity.name == "" && !entity.isDeleted) {
                    exists = true
                }
            }
        }

        if (name1.existing != null || exists) {
            // Loading is hidden before the notice, because this path returns without reaching the
            // save step that would otherwise end it.
            presenter.viewState.hideLoading()
            Notifier.show(presenter.notificationTarget(), R.string.property_already_exists)
            return
        }

        val saveUseCase = (presenter.saveRelationFeatureTypeUseCase as Lazy<*>).value as SaveRelationFeatureTypeUseCase
        val result = saveUseCase.execute(type) as UseCaseResult
        // With kind 0, a save failure reaches the else branch of RelationTypeErrorSuspend, which
        // hides loading and routes the error to the error handler.
        result.fold(PresenterSuccessAction(presenter, null, 14), RelationTypeErrorSuspend(presenter, 0))
    }
}
