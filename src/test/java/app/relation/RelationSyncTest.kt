/*
 * Builds a relation and its reverse through RelationSaveAction, checks that both stored entities
 * are marked two-sided, and then writes the same relations back in two ways. The first is
 * SyncManager.saveArchive with a FullSyncData whose only non-empty list holds the relations. The
 * second uploads them to the backend rule's server and pulls them again with
 * RelationFeatureSync.pullRelationFeatures. After each step every stored RelationFeatureEntity
 * must still read true. The store, the sync and the API all come from the Koin graph that the App
 * under Robolectric starts.
 */
package app.relation

import androidx.work.WorkManager
import app.relation.usecase.RelationSaveAction
import app.sync.FullSyncData
import app.sync.RelationFeatureSync
import app.sync.SyncManager
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toRelationsFeatureModel
import com.qualeren.data.network.model.RelationFeatureResponseModel
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 22 on relations: the server keeps no two-sided mark (the network models have no such field),
 * so a relation and its reverse of the same type, stored back by a full update or by the book
 * screen's pull of relations from the server, are still two-sided.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RelationSyncTest {

    /**
     * A class rule, so one backend serves every test in the class; JUnit needs the field static,
     * hence the JvmStatic getter.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() {
        // Both calls block on their results, so no queued work of this App is left to run under
        // the next test's App.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).run { cancelAllWork().result.get(); pruneWork().result.get() }
        // The next test's App starts Koin again, and Koin refuses to start while a global context
        // is still running.
        stopKoin()
    }

    @Test
    fun aTwoSidedRelationStaysTwoSidedWhenTheFullUpdateBringsItBack() = runBlocking {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        val characters = store.boxFor(CharacterEntity::class.java)
        val anna = characters.put(CharacterEntity(uuid = "anna-1", name = "Anna"))
        val boris = characters.put(CharacterEntity(uuid = "boris-1", name = "Boris"))
        // Only the id that ObjectBox assigned on put goes into the domain type, and the save looks
        // the type up by it.
        val friends = RelationFeatureType(id = store.boxFor(RelationFeatureTypeEntity::class.java).put(RelationFeatureTypeEntity(uuid = "friends-1", name = "friends")))
        val save = RelationSaveAction(koin.get<RelationFeatureSync>())
        save.process(RelationFeature(type = friends, sourceId = anna, destinationId = boris))
        save.process(RelationFeature(type = friends, sourceId = boris, destinationId = anna))
        // A lambda rather than a list, so each call reads the box again after the step before it
        // has written.
        val relations = { store.boxFor(RelationFeatureEntity::class.java).all }
        assertEquals(listOf(true, true), relations().map { it.isTwoSided })

        // The response models carry uuid, timestamp, both ends, type and comment but no two-sided
        // value, so the flag read afterwards is whatever the save works out again.
        val back = relations().map { RelationFeatureResponseModel(it.uuid, it.editTimestamp, it.sourceUuid, it.destinationUuid, it.relationFeatureTypeUuid, it.comment) }
        // Each call returns a new empty list, so none of the sixteen slots shares a list; the
        // relations go in the ninth.
        val none = { arrayListOf<Any>() }
        koin.get<SyncManager>().saveArchive(FullSyncData(none(), none(), none(), none(), none(), none(), none(), none(),
            ArrayList(back), none(), none(), none(), none(), none(), none(), none()))

        assertEquals(listOf(true, true), relations().map { it.isTwoSided })

        backend.signIn("relations@example.org")
        // The relations are sent as stored, with their own uuids, so the pull brings the same two
        // back.
        koin.get<AuthApi>().uploadRelationFeatures(relations().map { it.toRelationsFeatureModel() })
        koin.get<RelationFeatureSync>().pullRelationFeatures()
        // A list of exactly two trues also shows that the pull added no extra relations.
        assertEquals(listOf(true, true), relations().map { it.isTwoSided })
    }
}
