/*
 * Tests the world feature and section repositories on a temporary ObjectBox store, without
 * starting the app. Each test builds the same chain: an element repository, a section repository
 * on top of it and, in the first test, a feature repository on top of that. The first test checks
 * that a world's features are numbered in the order they were added, and that moving or deleting
 * one renumbers the rest and flags them for upload. The second test checks that hard-deleting a
 * section leaves its elements stored but flagged as deleted and pending upload.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.domain.model.world.WorldFeature
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.qualeren.data.storage.TempBoxStore
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application class keeps the app's own onCreate from running; only the store is needed
 * here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorldRepositoriesTest {

    /**
     * JUnit applies the rule around each test, and every repository below is built on its store.
     */
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun featuresOfAWorldAreAppendedAndMovingOneShiftsTheOthers() = runBlocking {
        val boxStore = box.store
        // Putting the world first gives it the id that the features are keyed on and that getAll
        // reads by.
        val world = WorldEntity()
        boxStore.boxFor(WorldEntity::class.java).put(world)
        val elements = WorldFeatureSectionElementRepository(boxStore)
        val features = WorldFeatureRepository(boxStore, WorldFeatureSectionRepository(boxStore, elements))

        for (title in listOf("Magic", "Geography", "Religion")) {
            // Each feature is added through the mapper from the domain model, so its order comes
            // from the repository and not from the test.
            features.add(WorldFeatureMapper.toWorldFeatureEntity(WorldFeature(title = title, worldId = world.id, worldUuid = world.uuid)))
        }
        assertEquals(listOf("Magic", "Geography", "Religion"), features.getAll(world.id).map { it.title })
        assertEquals(listOf(0, 1, 2), features.getAll(world.id).map { it.order })

        // Religion moves to the top; the features it passes move down one place.
        val religion = features.getAll(world.id).last()
        // Moving from 2 to 0 should push Magic from 0 to 1 and Geography from 1 to 2.
        religion.order = 0
        features.update(religion)
        assertEquals(listOf("Religion", "Magic", "Geography"), features.getAll(world.id).map { it.title })
        // All three must be flagged, including the two that were only shifted.
        assertTrue(features.getAll(world.id).all { it.needToUpload })

        // The server deleted Magic: it goes, and the other two close up and stay.
        features.hardDelete(features.getAll(world.id)[1].id)
        // Index 1 was Magic. Geography closes the gap by moving from 2 to 1, and Religion keeps 0.
        assertEquals(listOf("Religion" to 0, "Geography" to 1), features.getAll(world.id).map { it.title to it.order })
        // Their new places are stamped and wait to be sent to the server.
        assertTrue(features.getAll(world.id).all { it.needToUpload })
    }

    @Test
    fun hardDeletingASectionMarksItsElementsDeletedForUpload() = runBlocking {
        val boxStore = box.store
        val feature = WorldFeatureEntity(title = "Magic")
        boxStore.boxFor(WorldFeatureEntity::class.java).put(feature)
        val elements = WorldFeatureSectionElementRepository(boxStore)
        val sections = WorldFeatureSectionRepository(boxStore, elements)
        // add returns the stored section, whose id and uuid the element below links to.
        val section = sections.add(WorldFeatureSectionEntity(title = "Schools", worldFeatureUuid = feature.uuid))
        val element = WorldFeatureSectionElementEntity(value = "Fire", worldFeatureSectionUuid = section.uuid)
        // The element is linked to the section both by uuid and through its relation's target id.
        element.worldFeatureSection.targetId = section.id
        // Cleared first so that the later assertion shows that hardDelete set the flag itself.
        element.needToUpload = false
        boxStore.boxFor(WorldFeatureSectionElementEntity::class.java).put(element)

        sections.hardDelete(section.id)

        assertEquals(null, sections.get(section.id))
        val stored = boxStore.boxFor(WorldFeatureSectionElementEntity::class.java).get(element.id)
        // The element is kept rather than removed, so its deletion can still be sent to the
        // server.
        assertTrue(stored.isDeleted && stored.needToUpload)
    }
}
