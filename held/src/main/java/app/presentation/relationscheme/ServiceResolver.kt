/*
 * Maps an index to one of five relation-scheme use cases taken from the presenter's Koin
 * container.
 */
package app.presentation.relationscheme

import character.CharacterListUseCase
import character.GetCharacterUseCase
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import featuretype.GetFeatureTypeUseCase
import relation.LoadRelationsUseCase
import relation.SaveRelationsUseCase

class ServiceResolver(val presenter: RelationSchemePresenter, val index: Int) {
    // Looks the dependency for this index up in the root Koin scope.
    fun resolve(): Any {
        // The result is typed Any, so the caller must cast it to the type that matches the index
        // it passed.
        return when (index) {
            0 -> presenter.getKoin().get<LoadRelationsUseCase>()
            1 -> presenter.getKoin().get<GetCharacterUseCase>()
            2 -> presenter.getKoin().get<CharacterListUseCase>()
            3 -> presenter.getKoin().get<GetFeatureTypeUseCase>()
            else -> presenter.getKoin().get<SaveRelationsUseCase>()
        }
    }
}
