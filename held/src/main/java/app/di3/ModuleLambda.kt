package app.di3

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
import app.sync3.RelationFeatureRepository2
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.app.ui.AppActivity
import com.qualeren.domain.model.Note
import io.objectbox.BoxStore

/**
 * Each kind selects one independent body. The value is cast to the type that body expects, so any
 * other argument type throws ClassCastException. Kinds 0 to 2 register into the given module and
 * return Unit. Any kind not listed, including negative ones, dismisses the same way kinds 6 and 8
 * to 15 do.
 */
class ModuleLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any =
        when (kind) {
            0 -> {
                // Preference bindings
                val module = value as ww.a_2
                val rootScope = zw.a_2.c
                val singleton = tw.c_2.Singleton
                val appPreferencesType = AppPreferences::class
                val appPreferencesDefinition = tw.b_2(rootScope, appPreferencesType, null, ProviderLambda(11), singleton)
                module.a(w8.g_2.y(appPreferencesType, null, rootScope), uw.c_2(appPreferencesDefinition, 0), false)
                val preferenceFactoryType = PreferenceFactory::class
                val preferenceFactoryDefinition = tw.b_2(rootScope, preferenceFactoryType, null, ProviderLambda(12), singleton)
                module.a(w8.g_2.y(preferenceFactoryType, null, rootScope), uw.c_2(preferenceFactoryDefinition, 0), false)
                val sharedPreferencesType = SharedPreferences::class
                // SharedPreferences is the only binding in this block tagged Factory, and the only
                // one wrapped by uw.a_2 instead of uw.c_2 with 0.
                val sharedPreferencesDefinition = tw.b_2(rootScope, sharedPreferencesType, null, ProviderLambda(13), tw.c_2.Factory)
                module.a(w8.g_2.y(sharedPreferencesType, null, rootScope), uw.a_2(sharedPreferencesDefinition), false)
                Unit
            }
            1 -> {
                val module = value as ww.a_2
                val rootScope = zw.a_2.c
                val singleton = tw.c_2.Singleton
                val ratingPrompterType = RatingPrompter::class
                // Both bindings here are tagged Singleton, and their builders are ProviderLambda
                // 14 and 15.
                val ratingPrompterDefinition = tw.b_2(rootScope, ratingPrompterType, null, ProviderLambda(14), singleton)
                module.a(w8.g_2.y(ratingPrompterType, null, rootScope), uw.c_2(ratingPrompterDefinition, 0), false)
                val appContextType = AppContext::class
                val appContextDefinition = tw.b_2(rootScope, appContextType, null, ProviderLambda(15), singleton)
                module.a(w8.g_2.y(appContextType, null, rootScope), uw.c_2(appContextDefinition, 0), false)
                Unit
            }
            2 -> {
                // Storage singletons
                val module = value as ww.a_2
                val rootScope = zw.a_2.c
                val singleton = tw.c_2.Singleton
                val boxStoreType = BoxStore::class
                // ProviderLambda indexes do not follow registration order: BoxStore takes 26,
                // while 16 and 17 are registered last. Each index picks the builder, so it must
                // stay paired with the type it is registered under.
                val boxStoreDefinition = tw.b_2(rootScope, boxStoreType, null, ProviderLambda(26), singleton)
                module.a(w8.g_2.y(boxStoreType, null, rootScope), uw.c_2(boxStoreDefinition, 0), false)
                val bookType = BookRepository::class
                val bookDefinition = tw.b_2(rootScope, bookType, null, ProviderLambda(18), singleton)
                module.a(w8.g_2.y(bookType, null, rootScope), uw.c_2(bookDefinition, 0), false)
                val groupType = GroupRepository::class
                val groupDefinition = tw.b_2(rootScope, groupType, null, ProviderLambda(19), singleton)
                module.a(w8.g_2.y(groupType, null, rootScope), uw.c_2(groupDefinition, 0), false)
                val characterType = CharacterRepository::class
                val characterDefinition = tw.b_2(rootScope, characterType, null, ProviderLambda(20), singleton)
                module.a(w8.g_2.y(characterType, null, rootScope), uw.c_2(characterDefinition, 0), false)
                val appearanceFeatureType = AppearanceFeatureRepository::class
                val appearanceFeatureDefinition = tw.b_2(rootScope, appearanceFeatureType, null, ProviderLambda(21), singleton)
                module.a(w8.g_2.y(appearanceFeatureType, null, rootScope), uw.c_2(appearanceFeatureDefinition, 0), false)
                val appearanceFeatureTypeType = AppearanceFeatureTypeRepository::class
                val appearanceFeatureTypeDefinition = tw.b_2(rootScope, appearanceFeatureTypeType, null, ProviderLambda(22), singleton)
                module.a(w8.g_2.y(appearanceFeatureTypeType, null, rootScope), uw.c_2(appearanceFeatureTypeDefinition, 0), false)
                val personalityFeatureType = PersonalityFeatureRepository::class
                val personalityFeatureDefinition = tw.b_2(rootScope, personalityFeatureType, null, ProviderLambda(23), singleton)
                module.a(w8.g_2.y(personalityFeatureType, null, rootScope), uw.c_2(personalityFeatureDefinition, 0), false)
                val personalityFeatureTypeType = PersonalityFeatureTypeRepository::class
                val personalityFeatureTypeDefinition = tw.b_2(rootScope, personalityFeatureTypeType, null, ProviderLambda(24), singleton)
                module.a(w8.g_2.y(personalityFeatureTypeType, null, rootScope), uw.c_2(personalityFeatureTypeDefinition, 0), false)
                val noteType = NoteRepository::class
                val noteDefinition = tw.b_2(rootScope, noteType, null, ProviderLambda(25), singleton)
                module.a(w8.g_2.y(noteType, null, rootScope), uw.c_2(noteDefinition, 0), false)
                val noteTagType = NoteTagRepository::class
                val noteTagDefinition = tw.b_2(rootScope, noteTagType, null, ProviderLambda(27), singleton)
                module.a(w8.g_2.y(noteTagType, null, rootScope), uw.c_2(noteTagDefinition, 0), false)
                val preferenceResetType = PreferenceReset::class
                val preferenceResetDefinition = tw.b_2(rootScope, preferenceResetType, null, ProviderLambda(28), singleton)
                module.a(w8.g_2.y(preferenceResetType, null, rootScope), uw.c_2(preferenceResetDefinition, 0), false)
                val sceneTagType = SceneTagRepository::class
                val sceneTagDefinition = tw.b_2(rootScope, sceneTagType, null, ProviderLambda(29), singleton)
                module.a(w8.g_2.y(sceneTagType, null, rootScope), uw.c_2(sceneTagDefinition, 0), false)
                val sceneDaoType = SceneDao::class
                // DefinitionLambda kinds 0 to 5 resolve BoxStore from the scope. Some also resolve
                // another repository that is registered in this block: SceneTagRepository,
                // RelationFeatureRepository, WorldFeatureRepository or
                // WorldFeatureSectionRepository. If one of those registrations is removed, the
                // types that depend on it can no longer be built.
                val sceneDaoDefinition = tw.b_2(rootScope, sceneDaoType, null, DefinitionLambda(0), singleton)
                module.a(w8.g_2.y(sceneDaoType, null, rootScope), uw.c_2(sceneDaoDefinition, 0), false)
                val relationFeatureType = RelationFeatureRepository::class
                val relationFeatureDefinition = tw.b_2(rootScope, relationFeatureType, null, DefinitionLambda(1), singleton)
                module.a(w8.g_2.y(relationFeatureType, null, rootScope), uw.c_2(relationFeatureDefinition, 0), false)
                val relationFeature2Type = RelationFeatureRepository2::class
                val relationFeature2Definition = tw.b_2(rootScope, relationFeature2Type, null, DefinitionLambda(2), singleton)
                module.a(w8.g_2.y(relationFeature2Type, null, rootScope), uw.c_2(relationFeature2Definition, 0), false)
                val characterPictureType = CharacterPictureRepository::class
                val characterPictureDefinition = tw.b_2(rootScope, characterPictureType, null, DefinitionLambda(3), singleton)
                module.a(w8.g_2.y(characterPictureType, null, rootScope), uw.c_2(characterPictureDefinition, 0), false)
                val worldType = WorldRepository::class
                val worldDefinition = tw.b_2(rootScope, worldType, null, DefinitionLambda(4), singleton)
                module.a(w8.g_2.y(worldType, null, rootScope), uw.c_2(worldDefinition, 0), false)
                val worldFeatureType = WorldFeatureRepository::class
                val worldFeatureDefinition = tw.b_2(rootScope, worldFeatureType, null, DefinitionLambda(5), singleton)
                module.a(w8.g_2.y(worldFeatureType, null, rootScope), uw.c_2(worldFeatureDefinition, 0), false)
                val worldFeatureSectionType = WorldFeatureSectionRepository::class
                val worldFeatureSectionDefinition = tw.b_2(rootScope, worldFeatureSectionType, null, ProviderLambda(16), singleton)
                module.a(w8.g_2.y(worldFeatureSectionType, null, rootScope), uw.c_2(worldFeatureSectionDefinition, 0), false)
                val worldFeatureSection2Type = WorldFeatureSectionRepository2::class
                val worldFeatureSection2Definition = tw.b_2(rootScope, worldFeatureSection2Type, null, ProviderLambda(17), singleton)
                module.a(w8.g_2.y(worldFeatureSection2Type, null, rootScope), uw.c_2(worldFeatureSection2Definition, 0), false)
                Unit
            }
            3 -> {
                val dialog = value as g.j_2
                AppActivity.Companion
                dialog.dismiss()
                Unit
            }
            // Only one leading "#" is stripped. For example, "##plot" gives "#plot", and text
            // without a leading "#" comes back unchanged.
            4 ->
                (value as MatchResult).value.removePrefix("#")
            5 ->
                (value as Note).text
            6 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            // Kind 7 is the only kind that calls cancel instead of dismiss.
            7 -> {
                (value as g.j_2).cancel()
                Unit
            }
            8 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            9 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            10 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            11 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            12 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            13 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            14 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            15 -> {
                (value as g.j_2).dismiss()
                Unit
            }
            16 -> {
                // Start and exclusive end of the match
                val match = value as MatchResult
                // A match of "#ab" over indexes 4..6 yields (4, 7). An empty match at index 3 has
                // the range 3..2, so it yields (3, 3).
                Pair(match.range.first, match.range.last + 1)
            }
            else -> {
                (value as g.j_2).dismiss()
                Unit
            }
        }
}
