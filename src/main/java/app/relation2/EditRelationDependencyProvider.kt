package app.relation2

import app.relation.feature.RelationFeatureObserver
import app.sync.CharacterSyncManager
import app.sync.RelationFeatureSync
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import navigation.AppRouter

/**
 * Resolves the relation editor's dependency number [index] from Koin: 2 the app's router, 3 the
 * relations, 4 the relation types, 5 the characters. The other services the presenter names are
 * not used by it and resolve to nothing.
 */
class EditRelationDependencyProvider(
    private val presenter: EditRelationPresenter,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        2 -> presenter.getKoin().get<AppRouter>()
        3 -> presenter.getKoin().get<RelationFeatureSync>()
        4 -> presenter.getKoin().get<RelationFeatureObserver>()
        5 -> presenter.getKoin().get<CharacterSyncManager>()
        else -> null
    }
}
