/*
 * Supplies, on demand, the dependency selected by kind from the presenter's Koin container, as a
 * no-argument function returning Any. Callers must cast the result to the type that matches the
 * kind they passed.
 */
package app.relation.view

import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureByIdLoader
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureUpdater
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter

class EditRelationTypeDependency(
    private val kind: Int,
    private val presenter: EditRelationTypePresenter
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> presenter.getKoin().get<RelationFeatureUpdater>()
            1 -> presenter.getKoin().get<RelationFeatureSaver>()
            2 -> presenter.getKoin().get<RelationFeatureLoader>()
            3 -> presenter.getKoin().get<RelationFeatureByIdLoader>()
            4 -> presenter.getKoin().get<RelationFeatureDeleter>()
            // Kind 5 is the last explicit case. Every kind from 6 up, and any negative kind,
            // resolves SettingsStore.
            5 -> presenter.getKoin().get<CharacterUsageCounter>()
            else -> presenter.getKoin().get<SettingsStore>()
        }
    }
}
