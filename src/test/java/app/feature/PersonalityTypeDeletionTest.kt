package app.feature

import android.app.Application
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.PersonalityFeatureTypeSync
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.domain.model.PersonalityFeatureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Job 8: deleting a personality type keeps the four required ones, drops a custom one, and queues a built-in one's deletion for the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalityTypeDeletionTest {
    @get:Rule
    val box = TempBoxStore()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun onlyTheRequiredTypesSurviveDeletion() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val features = PersonalityFeatureRepository(store)
        val types = PersonalityFeatureTypeRepository(store, features)
        val gateway = PersonalityFeatureTypeSync(
            types, features, AppPreferences(PreferenceFactory(context.getSharedPreferences("personality", 0))),
            Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthApi::class.java)
        )
        val insert = InsertPersonalityType(gateway)
        insert.process(PersonalityFeatureType(id = 1, name = "Motivations", system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 2, name = "Goals", type = 1, system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 3, name = "Talent", type = 5, system = true))
        types.box.put(PersonalityFeatureTypeEntity(id = 4, name = "Fears", type = 0))
        val delete = DeletePersonalityFeatureType(gateway)

        for (id in 2L..4L) delete.process(PersonalityFeatureType(id = id))

        val listed = (PersonalityTypeFlowUseCase(gateway).flowSource() as Flow<List<PersonalityFeatureType>>).first()
        assertEquals(listOf(1L, 2L), listed.map { it.id })
        assertTrue(types.box.get(3).needSyncDeletedStatus)
        assertTrue(types.box.get(4).name != "Fears")
    }
}
