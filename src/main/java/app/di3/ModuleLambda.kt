/*
 * Serves as a set of single-argument callbacks chosen by the kind number given at construction.
 * Kinds 0 to 2 each receive a Koin Module and register root-scope bindings, whose builders are
 * ServiceDefinitions3 or DefinitionLambda instances. Kinds 4, 5 and 16 map a value to text or a
 * span: a match without its leading hash, a note's text, or a match's start and exclusive end.
 * Every other kind closes the Dialog it receives and returns Unit; kind 7 cancels it and the rest
 * dismiss it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import org.koin.core.qualifier.named
import android.content.SharedPreferences
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.rating.AppContext
import app.rating.RatingPrompter
import app.sync3.AppearanceFeatureRepository
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.PreferenceReset
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.app.ui.AppActivity
import com.qualeren.domain.model.Note
import io.objectbox.BoxStore

/**
 * A value of the wrong type for the chosen kind throws ClassCastException. Kinds outside 0 to 16
 * fall to the else branch and expect a Dialog.
 */
class ModuleLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any =
        when (kind) {
            0 -> {
                // Preference bindings
                val module = value as org.koin.core.module.Module
                // Koin names its root scope with this string qualifier, so every binding made here
                // resolves from the root scope. The null qualifier passed to each BeanDefinition
                // leaves one binding per class.
                val rootScope = named("_root_")
                val singleton = org.koin.core.definition.Kind.Singleton
                val appPreferencesType = AppPreferences::class
                val appPreferencesDefinition = org.koin.core.definition.BeanDefinition(rootScope, appPreferencesType, null, ServiceDefinitions3(11), singleton)
                // indexPrimaryType keys the factory by the primary class only, so this binding is
                // found by asking for AppPreferences itself, not a supertype. As a singleton,
                // ServiceDefinitions3 kind 11 runs once, on the first lookup.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(appPreferencesDefinition))
                val preferenceFactoryType = PreferenceFactory::class
                // PreferenceFactory, like AppPreferences, is cached after ServiceDefinitions3 kind
                // 12 first builds it.
                val preferenceFactoryDefinition = org.koin.core.definition.BeanDefinition(rootScope, preferenceFactoryType, null, ServiceDefinitions3(12), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(preferenceFactoryDefinition))
                val sharedPreferencesType = SharedPreferences::class
                // SharedPreferences is the one Factory binding in this block, so
                // ServiceDefinitions3 kind 13 runs again on every lookup and its result is not
                // cached.
                val sharedPreferencesDefinition = org.koin.core.definition.BeanDefinition(rootScope, sharedPreferencesType, null, ServiceDefinitions3(13), org.koin.core.definition.Kind.Factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(sharedPreferencesDefinition))
                // The result is Unit; kinds 0 to 2 act only through the registrations they add to
                // the module.
                Unit
            }
            1 -> {
                // Registers the rating bindings on the module it receives; nothing is built until
                // a lookup.
                val module = value as org.koin.core.module.Module
                val rootScope = named("_root_")
                val singleton = org.koin.core.definition.Kind.Singleton
                val ratingPrompterType = RatingPrompter::class
                // Both bindings here are tagged Singleton, and their builders are ServiceDefinitions3
                // 14 and 15.
                val ratingPrompterDefinition = org.koin.core.definition.BeanDefinition(rootScope, ratingPrompterType, null, ServiceDefinitions3(14), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(ratingPrompterDefinition))
                val appContextType = AppContext::class
                val appContextDefinition = org.koin.core.definition.BeanDefinition(rootScope, appContextType, null, ServiceDefinitions3(15), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(appContextDefinition))
                Unit
            }
            2 -> {
                // Storage singletons
                val module = value as org.koin.core.module.Module
                val rootScope = named("_root_")
                val singleton = org.koin.core.definition.Kind.Singleton
                val boxStoreType = BoxStore::class
                // ServiceDefinitions3 indexes do not follow registration order: BoxStore takes 26,
                // while 16 and 17 are registered last. Each index picks the builder, so it must
                // stay paired with the type it is registered under.
                val boxStoreDefinition = org.koin.core.definition.BeanDefinition(rootScope, boxStoreType, null, ServiceDefinitions3(26), singleton)
                // BoxStore is a singleton, so DefinitionLambda kinds 0 to 5 all receive the one
                // instance that ServiceDefinitions3 kind 26 builds on its first lookup.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(boxStoreDefinition))
                val bookType = BookRepository::class
                // Singletons are built on first lookup, not here. The order of registrations in
                // this block therefore does not decide which dependency exists first. Each type
                // only has to be registered in a loaded module by the time something looks it up.
                val bookDefinition = org.koin.core.definition.BeanDefinition(rootScope, bookType, null, ServiceDefinitions3(20), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(bookDefinition))
                val groupType = GroupRepository::class
                val groupDefinition = org.koin.core.definition.BeanDefinition(rootScope, groupType, null, ServiceDefinitions3(22), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(groupDefinition))
                val characterType = CharacterRepository::class
                val characterDefinition = org.koin.core.definition.BeanDefinition(rootScope, characterType, null, ServiceDefinitions3(21), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(characterDefinition))
                val appearanceFeatureType = AppearanceFeatureRepository::class
                val appearanceFeatureDefinition = org.koin.core.definition.BeanDefinition(rootScope, appearanceFeatureType, null, ServiceDefinitions3(18), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(appearanceFeatureDefinition))
                val appearanceFeatureTypeType = AppearanceFeatureTypeRepository::class
                val appearanceFeatureTypeDefinition = org.koin.core.definition.BeanDefinition(rootScope, appearanceFeatureTypeType, null, ServiceDefinitions3(19), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(appearanceFeatureTypeDefinition))
                val personalityFeatureType = PersonalityFeatureRepository::class
                val personalityFeatureDefinition = org.koin.core.definition.BeanDefinition(rootScope, personalityFeatureType, null, ServiceDefinitions3(27), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(personalityFeatureDefinition))
                val personalityFeatureTypeType = PersonalityFeatureTypeRepository::class
                val personalityFeatureTypeDefinition = org.koin.core.definition.BeanDefinition(rootScope, personalityFeatureTypeType, null, ServiceDefinitions3(28), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(personalityFeatureTypeDefinition))
                val noteType = NoteRepository::class
                val noteDefinition = org.koin.core.definition.BeanDefinition(rootScope, noteType, null, ServiceDefinitions3(23), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(noteDefinition))
                val noteTagType = NoteTagRepository::class
                val noteTagDefinition = org.koin.core.definition.BeanDefinition(rootScope, noteTagType, null, ServiceDefinitions3(24), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(noteTagDefinition))
                val preferenceResetType = PreferenceReset::class
                val preferenceResetDefinition = org.koin.core.definition.BeanDefinition(rootScope, preferenceResetType, null, ServiceDefinitions3(25), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(preferenceResetDefinition))
                val sceneTagType = SceneDao::class
                val sceneTagDefinition = org.koin.core.definition.BeanDefinition(rootScope, sceneTagType, null, ServiceDefinitions3(29), singleton)
                // This binding is for SceneDao, built by ServiceDefinitions3 kind 29.
                // DefinitionLambda kind 0 reads SceneDao from the scope when it builds
                // SceneTagRepository.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(sceneTagDefinition))
                val sceneDaoType = SceneTagRepository::class
                // DefinitionLambda kinds 0 to 5 resolve BoxStore from the scope. Some also resolve
                // another repository that is registered in this block: SceneDao,
                // RelationFeatureRepository, WorldFeatureRepository or
                // WorldFeatureSectionRepository. If one of those registrations is removed, the
                // types that depend on it can no longer be built.
                val sceneDaoDefinition = org.koin.core.definition.BeanDefinition(rootScope, sceneDaoType, null, DefinitionLambda(0), singleton)
                // The type registered here is SceneTagRepository, so its first lookup reads
                // BoxStore and SceneDao from the scope.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(sceneDaoDefinition))
                val relationFeatureType = RelationFeatureRepository::class
                val relationFeatureDefinition = org.koin.core.definition.BeanDefinition(rootScope, relationFeatureType, null, DefinitionLambda(1), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(relationFeatureDefinition))
                val relationFeature2Type = RelationFeatureTypeRepository::class
                val relationFeature2Definition = org.koin.core.definition.BeanDefinition(rootScope, relationFeature2Type, null, DefinitionLambda(2), singleton)
                // RelationFeatureTypeRepository reads the RelationFeatureRepository singleton
                // registered just above. It receives the same instance that any other lookup of
                // that type returns.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(relationFeature2Definition))
                val characterPictureType = CharacterPictureRepository::class
                val characterPictureDefinition = org.koin.core.definition.BeanDefinition(rootScope, characterPictureType, null, DefinitionLambda(3), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(characterPictureDefinition))
                val worldType = WorldRepository::class
                val worldDefinition = org.koin.core.definition.BeanDefinition(rootScope, worldType, null, DefinitionLambda(4), singleton)
                // WorldRepository needs WorldFeatureRepository, which in turn needs
                // WorldFeatureSectionRepository. The first lookup of WorldRepository therefore
                // builds that chain of three singletons, plus BoxStore if it is not built yet.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(worldDefinition))
                val worldFeatureType = WorldFeatureRepository::class
                val worldFeatureDefinition = org.koin.core.definition.BeanDefinition(rootScope, worldFeatureType, null, DefinitionLambda(5), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(worldFeatureDefinition))
                val worldFeatureSectionType = WorldFeatureSectionRepository::class
                val worldFeatureSectionDefinition = org.koin.core.definition.BeanDefinition(rootScope, worldFeatureSectionType, null, ServiceDefinitions3(16), singleton)
                // WorldFeatureSectionRepository is the dependency that DefinitionLambda kind 5
                // reads when it builds WorldFeatureRepository.
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(worldFeatureSectionDefinition))
                val worldFeatureSection2Type = WorldFeatureSectionElementRepository::class
                val worldFeatureSection2Definition = org.koin.core.definition.BeanDefinition(rootScope, worldFeatureSection2Type, null, ServiceDefinitions3(17), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(worldFeatureSection2Definition))
                Unit
            }
            3 -> {
                val dialog = value as android.app.Dialog
                AppActivity.Companion
                // The dialog is dismissed and Unit is returned; kinds 6 and 8 to 15 and the else
                // branch do the same.
                dialog.dismiss()
                Unit
            }
            4 ->
                (value as MatchResult).value.removePrefix("#")
            5 ->
                (value as Note).text
            6 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            7 -> {
                (value as android.app.Dialog).cancel()
                Unit
            }
            8 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            9 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            10 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            11 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            12 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            13 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            14 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            15 -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
            16 -> {
                // Start and exclusive end of the match
                val match = value as MatchResult
                // IntRange.last is inclusive, hence the plus one. Example: a match spanning
                // indexes 4 to 8 gives (4, 9). An empty match at index 3 has range 3..2 and gives
                // (3, 3).
                Pair(match.range.first, match.range.last + 1)
            }
            else -> {
                (value as android.app.Dialog).dismiss()
                Unit
            }
        }
}
