/*
 * Resolves one dependency of the relation editor on demand. Each instance holds a presenter and a
 * fixed kind number, and calling it looks up the type chosen by that number in the root of the
 * presenter's registry. The lookup is repeated on every call rather than cached here. The result
 * is typed Any?, so the caller must cast it to the expected type.
 */
package app.relation2

import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import app.feature.DeleteCharacter
import app.feature.GetCharacter
import app.relation.feature.RelationFeatureByKeyLoader
import app.relation.feature.RelationFeatureObserver
import app.relation.usecase.AppearanceFeatureDao
import app.relation.usecase.CharacterRelationsAction
import app.relation.usecase.RelationDeleteAction
import app.relation.usecase.RelationEnsureTwoSidedAction
import app.relation.usecase.RelationExistsAction
import app.relation.usecase.RelationSaveAction
import app.relation.usecase.RelationUnlinkMirrorAction
import app.usecase2.SettingsStore
import container.DefinitionRegistry
import di._init

/**
 * Kind values 0 through 10 pick a specific type, and any other value, negative ones included,
 * falls through to SettingsStore.
 */
class RelationDependencyLookup(
    private val presenter: EditRelationPresenter,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {

        // Each branch calls _init(presenter) again and casts its registry, and the cast throws
        // ClassCastException if the registry is not a DefinitionRegistry.
        0 -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationFeatureByKeyLoader::class, null)

        1 -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationEnsureTwoSidedAction::class, null)

        2 -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationUnlinkMirrorAction::class, null)

        // For example, kind 3 resolves DeleteCharacter, while kind 42 resolves SettingsStore
        // through the else branch.
        3 -> (_init(presenter).registry as DefinitionRegistry).root.resolve(null, DeleteCharacter::class, null)

        4 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationFeatureObserver::class, null)
        }

        5 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, GetCharacter::class, null)
        }

        6 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, AppearanceFeatureDao::class, null)
        }

        7 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationSaveAction::class, null)
        }

        8 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationDeleteAction::class, null)
        }

        9 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, RelationExistsAction::class, null)
        }

        10 -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, CharacterRelationsAction::class, null)
        }

        else -> {
            (_init(presenter).registry as DefinitionRegistry).root.resolve(null, SettingsStore::class, null)
        }
    }
}
