/*
 * Resolves one of four services for the relation-types presenter from its Koin container, picked
 * by kind. The result is untyped, so the caller casts it.
 */
package app.relation.view

import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureObserver
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter

class RelationTypesDependency(
    private val kind: Int,
    private val presenter: RelationTypesPresenter
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> presenter.getKoin().get<RelationFeatureObserver>()
            1 -> presenter.getKoin().get<RelationFeatureDeleter>()
            // Beyond kind 2, any other value, including negatives, resolves CharacterUsageCounter.
            2 -> presenter.getKoin().get<SettingsStore>()
            else -> presenter.getKoin().get<CharacterUsageCounter>()
        }
    }
}
