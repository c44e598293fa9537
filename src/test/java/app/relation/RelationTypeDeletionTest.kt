package app.relation

import android.app.Application
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureObserver
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureState
import app.sync.RelationFeatureTypeSync
import app.sync3.RelationFeatureRepository
import app.sync3.RelationFeatureRepository2
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.RelationFeatureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 10: relation types are added, listed and deleted; a deleted custom type frees its name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelationTypeDeletionTest {
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun aDeletedCustomTypeLeavesTheListAndItsNameCanBeTakenAgain() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val relations = RelationFeatureRepository(store)
        val gateway = RelationFeatureTypeSync(
            RelationFeatureRepository2(store, relations), relations,
            AppPreferences(PreferenceFactory(context.getSharedPreferences("relation-types", 0))),
            Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java)
        )
        val save = RelationFeatureSaver(gateway)
        val load = RelationFeatureLoader(gateway)
        @Suppress("UNCHECKED_CAST")
        suspend fun listed() = (RelationFeatureObserver(gateway).flowSource() as Flow<List<RelationFeatureType>>).first().map { it.name }

        save.process(RelationFeatureType(name = "rivals"))
        save.process(RelationFeatureType(name = "mentor"))
        val rivals = (load.process("rivals") as RelationFeatureState).type!!
        RelationFeatureDeleter(gateway).process(rivals)

        assertEquals(listOf("mentor"), listed())
        save.process(RelationFeatureType(name = "rivals"))
        assertEquals(listOf("mentor", "rivals"), listed())
        assertNotEquals(rivals.uuid, (load.process("rivals") as RelationFeatureState).type!!.uuid)
    }
}
