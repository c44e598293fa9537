/*
 * Tests the world-feature use cases over a temporary ObjectBox store, with hand-built repositories
 * and syncs, AppPreferences, and an AuthApi proxy that fails on any call. One test saves two
 * features and three sections, deletes one section and then one feature, and checks the live lists
 * and getDeleted. The other adds three elements to a section, moves the last to the front and
 * deletes it. Repositories and the world are lazy, so box.store is first read inside a test body.
 */
package app.world

import android.content.Context
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldFeatureSectionElementSyncer
import app.core.di.AppDependencies
import com.qualeren.data.storage.entity.toWorldFeatureSectionElement
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorldFeatureUseCasesTest {

    /**
     * The rule supplies the store that the lazy repositories and the world below use.
     */
    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("world-test", 0)))
    /**
     * The section repository gets its own element repository over the same store.
     */
    private val sections by lazy { WorldFeatureSectionRepository(box.store, WorldFeatureSectionElementRepository(box.store)) }
    private val features by lazy { WorldFeatureRepository(box.store, sections) }
    /**
     * ObjectBox's put writes the new id into the entity, so world.id is set after first use.
     */
    private val world by lazy { WorldEntity().also { box.store.boxFor(WorldEntity::class.java).put(it) } }

    // Saving, hiding, deleting and listing stay on the device; the server is never asked.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    /**
     * Each call builds a new sync over the same shared repositories and preferences.
     */
    private fun gateway(): WorldFeatureSync {
        return WorldFeatureSync(features, WorldRepository(box.store, features), preferences, api)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun titles(source: app.flow.DispatchedSource, worldId: Long) =
        (source.fetchResultWith(worldId).data as List<WorldFeature>).map { it.title }

    // A custom feature the user deletes goes (marked for the server's delete) and takes nothing
    // else of its world with it; a deleted section leaves the feature's list the same way.
    @Test
    fun deletingACustomFeatureOrASectionMarksOnlyThatOneDeleted() = runBlocking {
        val sync = gateway()
        for (title in listOf("Magic", "Dragons")) {
            FeatureSaver(sync).fetchResultWith(WorldFeature(title = title, worldId = world.id))
        }
        // The later checks expect "Magic" here, so the features must come back in the order they
        // were saved.
        val magic = sync.getFeaturesByWorldId(world.id).first()
        val sectionSync = WorldFeatureSectionSync(sections, features, preferences, api)
        // A new section goes last.
        for (title in listOf("Schools", "Rules", "Limits")) {
            SectionSaver(sectionSync).fetchResultWith(WorldFeatureSection(title = title, worldFeatureId = magic.id))
        }
        // Three sections saved in turn come back in that order.
        assertEquals(listOf("Schools", "Rules", "Limits"), sections.getAll(magic.id).map { it.title })
        // The deleter takes the section's id; the section is looked up by title rather than by its
        // place in the list.
        SectionDeleter(sectionSync).fetchResultWith(sections.getAll(magic.id).first { it.title == "Schools" }.id)
        assertEquals(listOf("Rules", "Limits"), sections.getAll(magic.id).map { it.title })
        // The deleted section stays stored and is listed by getDeleted.
        assertEquals(listOf("Schools"), sections.getDeleted().map { it.title })

        FeatureRemover(sync).fetchResultWith(magic.id)
        // FeatureFetcher lists only live features, so just the other one is left.
        assertEquals(listOf("Dragons"), titles(FeatureFetcher(sync), world.id))
        assertEquals(listOf("Magic"), features.getDeleted().map { it.title })
    }

    // A section's elements keep their places: a new one goes last, a moved one pushes the others
    // down, and a deleted one leaves the list (kept for the server's delete).
    @Test
    fun sectionElementsAreAppendedMovedAndDeleted() = runBlocking {
        val sectionSync = WorldFeatureSectionSync(sections, features, preferences, api)
        FeatureSaver(gateway()).fetchResultWith(WorldFeature(title = "Magic", worldId = world.id))
        // The world holds a single feature here, so first() is that feature.
        SectionSaver(sectionSync).fetchResultWith(WorldFeatureSection(title = "Schools", worldFeatureId = features.getAll(world.id).first().id))
        val section = sections.getAll(features.getAll(world.id).first().id).first()
        // The syncer takes a fresh AppDependencies and the same preferences and throwing API.
        val elements = WorldFeatureSectionElementSyncer(WorldFeatureSectionElementRepository(box.store), sections, preferences, context, api, AppDependencies())
        for (value in listOf("Fire", "Water", "Air")) {
            SectionElementSaver(elements).fetchResultWith(WorldFeatureSectionElement(value = value, worldFeatureSectionId = section.id))
        }
        // getAll is suspending, so this plain local function wraps it in its own runBlocking.
        fun values() = runBlocking { elements.elementRepository.getAll(section.id).map { it.value } }
        assertEquals(listOf("Fire", "Water", "Air"), values())

        // Setting order to 0 asks for first place: Air moves from the end to the front, and Fire
        // and Water each move one place down, giving Air, Fire, Water.
        val air = elements.elementRepository.getAll(section.id).last().toWorldFeatureSectionElement().apply { order = 0 }
        ElementPositionUpdater(elements).fetchResultWith(air)
        assertEquals(listOf("Air", "Fire", "Water"), values())

        // The element is deleted by the id of the moved copy, which is the same stored element.
        SectionElementDeleter(elements).fetchResultWith(air.id)
        assertEquals(listOf("Fire", "Water"), values())
        // The deleted element leaves the section's list but stays stored and is listed by
        // getDeleted.
        assertEquals(listOf("Air"), elements.elementRepository.getDeleted().map { it.value })
    }
}
