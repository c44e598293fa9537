/*
 * Builds the repositories and RelationFeatureSync by hand over a temporary ObjectBox store, with a
 * Retrofit AuthApi that points at no real server. One gateway then serves RelationSaveAction,
 * RelationDeleteAction and RelationEnsureTwoSidedAction. The steps depend on their order: the
 * second save marks both sides, the delete clears the mark on the survivor, and ensure restores a
 * live mirror. A third relation then checks that ensuring twice creates a single mirror.
 */
package app.relation

import android.app.Application
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.relation.usecase.RelationDeleteAction
import app.relation.usecase.RelationEnsureTwoSidedAction
import app.relation.usecase.RelationSaveAction
import app.sync.RelationFeatureSync
import app.sync3.AppearanceFeatureRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureTypeRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 10: a relation between two characters, and its other side, through the relation use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelationTwoSidedTest {
    /**
     * The rule owns the store that every repository and box below is built on.
     */
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun aRelationAndItsReverseAreTwoSidedTogether() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        // This one relation repository is shared by the character repository, the type repository
        // and the sync, so all of them read and write the same records.
        val relations = RelationFeatureRepository(store)
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality,
            PersonalityFeatureTypeRepository(store, personality), relations, CharacterPictureRepository(store), context
        )
        // Retrofit will only build with a base URL that ends in a slash.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java)
        val gateway = RelationFeatureSync(
            RelationFeatureTypeRepository(store, relations), relations, characters,
            AppPreferences(PreferenceFactory(context.getSharedPreferences("relations", 0))), api
        )
        val anna = store.boxFor(CharacterEntity::class.java).put(CharacterEntity(name = "Anna"))
        val boris = store.boxFor(CharacterEntity::class.java).put(CharacterEntity(name = "Boris"))
        val carla = store.boxFor(CharacterEntity::class.java).put(CharacterEntity(name = "Carla"))
        val friends = RelationFeatureType(id = store.boxFor(RelationFeatureTypeEntity::class.java).put(RelationFeatureTypeEntity(name = "friends")))
        val save = RelationSaveAction(gateway)

        // process returns a general type, hence the cast; the result carries the id that the store
        // gave the relation.
        val annaToBoris = save.process(RelationFeature(type = friends, sourceId = anna, destinationId = boris)) as RelationFeature
        // No reverse exists yet, so the first relation is one-sided.
        assertFalse(annaToBoris.isTwoSided)
        val borisToAnna = save.process(RelationFeature(type = friends, sourceId = boris, destinationId = anna)) as RelationFeature

        assertTrue(borisToAnna.isTwoSided)
        // Saving the reverse also rewrites the stored first relation, so it is read back fresh by
        // id rather than from the returned object.
        assertTrue(relations.getById(annaToBoris.id)!!.isTwoSided)
        // Marking both sides adds no record: still one entity per relation.
        assertEquals(2L, store.boxFor(RelationFeatureEntity::class.java).count())

        RelationDeleteAction(gateway).process(borisToAnna)

        // A deleted relation stays stored with its flag set, so getById still finds it.
        assertTrue(relations.getById(borisToAnna.id)!!.isDeleted)
        assertFalse(relations.getById(annaToBoris.id)!!.isTwoSided)
        // Made two-sided again before the sync sends the deletion: a live mirror comes, not the deleted one.
        RelationEnsureTwoSidedAction(gateway).process(annaToBoris)
        // single fails on zero or on two matches, so exactly one live relation from that source
        // must exist, and it must be two-sided.
        assertTrue(relations.getAll(includeDeleted = false).single { it.sourceUuid == borisToAnna.sourceUuid }.isTwoSided)

        // Made two-sided from the stored relation alone: its mirror is created once.
        val carlaToAnna = save.process(RelationFeature(type = friends, sourceId = carla, destinationId = anna)) as RelationFeature
        // One action object is used for both calls, so the second call has to find the mirror that
        // the first one made.
        val ensure = RelationEnsureTwoSidedAction(gateway)
        ensure.process(carlaToAnna)
        ensure.process(carlaToAnna)
        // The mirrors are the live relations that point back at the third relation's source.
        val mirrors = relations.getAll(includeDeleted = false).filter { it.destinationUuid == carlaToAnna.sourceUuid }
        assertEquals(1, mirrors.size)
        // Both the single mirror and the stored original read two-sided.
        assertTrue(mirrors.single().isTwoSided && relations.getById(carlaToAnna.id)!!.isTwoSided)
    }
}
