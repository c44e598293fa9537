package app.world

import android.content.Context
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.WorldFeatureSync
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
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

    @get:Rule
    val box = TempBoxStore()

    private fun gateway(): WorldFeatureSync {
        val context = RuntimeEnvironment.getApplication() as Context
        val elements = WorldFeatureSectionRepository2(box.store)
        val features = WorldFeatureRepository(box.store, WorldFeatureSectionRepository(box.store, elements))
        // Saving, hiding and listing features stay on the device; the server is never asked.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        return WorldFeatureSync(features, WorldRepository(box.store, features),
            AppPreferences(PreferenceFactory(context.getSharedPreferences("world-test", 0))), api)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun titles(source: app.flow.DispatchedSource, worldId: Long) =
        (source.fetchResultWith(worldId).data as List<WorldFeature>).map { it.title }

    // Job 11: a default feature the user deletes is only hidden: the world no longer shows it, the
    // visibility dialog still lists it, and ticking it there shows it again.
    @Test
    fun deletedDefaultFeatureIsHiddenAndCanBeShownAgain() = runBlocking {
        val world = WorldEntity()
        box.store.boxFor(WorldEntity::class.java).put(world)
        val sync = gateway()
        for (type in listOf(WorldFeatureType.HISTORY, WorldFeatureType.RELIGION)) {
            FeatureSaver(sync).fetchResultWith(WorldFeature(title = type.name, worldId = world.id, type = type))
        }
        val history = sync.getFeaturesByWorldId(world.id).first()

        assertEquals(null, FeatureRemover(sync).fetchResultWith(history.id).error)
        assertEquals(listOf("RELIGION"), titles(FeatureFetcher(sync), world.id))
        assertEquals(listOf("HISTORY", "RELIGION"), titles(FeatureCounter(sync), world.id))

        val hidden = sync.getFeature(history.id)!!
        hidden.isHidden = false
        FeatureBatchSaver(sync).fetchResultWith(listOf(hidden))
        assertEquals(listOf("HISTORY", "RELIGION"), titles(FeatureFetcher(sync), world.id))
    }
}
