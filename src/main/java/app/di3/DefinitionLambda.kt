/*
 * Builds objects for Koin bean definitions, picking the builder by the kind number given at
 * construction; any kind outside 0 to 7 instead compares two books. Kinds 0 to 5 are registered as
 * root-scope singletons in ModuleLambda kind 2. Kind 6 is a factory in FactoryModule and kind 7 a
 * factory in ViewModelModule. Each builder reads its dependencies from the Koin scope passed as
 * the first argument, so those dependencies must be registered in a loaded module before the first
 * lookup.
 */
package app.di3

import app.billing.BillingManager
import app.sync3.CharacterPictureRepository
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.GroupEntity
import io.objectbox.BoxStore
import navigation.AppRouter as UseCase
import navigation.FlowViewModel as ViewModel

/**
 * Kinds 0 to 7 cast the first argument to a Koin Scope and throw ClassCastException if it is
 * anything else. Only the comparator branch reads the second argument.
 */
class DefinitionLambda(val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(scope: Any, beanDefinition: Any): Any =
        when (kind) {
            0 -> {
                val koinScope = scope as org.koin.core.scope.Scope
                SceneTagRepository(
                    koinScope.get<BoxStore>(BoxStore::class) as BoxStore,
                    koinScope.get<SceneDao>(SceneDao::class) as SceneDao
                )
            }
            1 ->
                RelationFeatureRepository((scope as org.koin.core.scope.Scope).get<BoxStore>(BoxStore::class) as BoxStore)
            2 -> {
                val koinScope = scope as org.koin.core.scope.Scope
                RelationFeatureTypeRepository(
                    koinScope.get<BoxStore>(BoxStore::class) as BoxStore,
                    koinScope.get<RelationFeatureRepository>(RelationFeatureRepository::class) as RelationFeatureRepository
                )
            }
            3 ->
                CharacterPictureRepository((scope as org.koin.core.scope.Scope).get<BoxStore>(BoxStore::class) as BoxStore)
            4 -> {
                val koinScope = scope as org.koin.core.scope.Scope
                WorldRepository(
                    koinScope.get<BoxStore>(BoxStore::class) as BoxStore,
                    koinScope.get<WorldFeatureRepository>(WorldFeatureRepository::class) as WorldFeatureRepository
                )
            }
            5 -> {
                val koinScope = scope as org.koin.core.scope.Scope
                WorldFeatureRepository(
                    koinScope.get<BoxStore>(BoxStore::class) as BoxStore,
                    koinScope.get<WorldFeatureSectionRepository>(WorldFeatureSectionRepository::class) as WorldFeatureSectionRepository
                )
            }
            6 -> {
                scope as org.koin.core.scope.Scope
                // This kind is registered as a factory, so each lookup of the BillingService type
                // builds a new BillingManager.
                BillingManager()
            }
            7 ->
                ViewModel((scope as org.koin.core.scope.Scope).get<UseCase>(UseCase::class) as UseCase)
            else -> {
                // Orders books by group order, then by book order
                val entity1 = scope as BookEntity
                val entity2 = beanDefinition as BookEntity
                // A book with no group target counts as group order -1. Example: group orders 2
                // and 5 give -3, so the first book sorts earlier. Equal group orders fall through
                // to the book orders, so orders 4 and 2 give 2.
                val groupOrder1 = (entity1.group.target as GroupEntity?)?.order ?: -1
                val groupOrder2 = (entity2.group.target as GroupEntity?)?.order ?: -1
                val diff = groupOrder1 - groupOrder2
                if (diff == 0) {
                    entity1.order - entity2.order
                } else {
                    diff
                }
            }
        }
}
