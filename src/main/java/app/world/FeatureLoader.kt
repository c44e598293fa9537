/*
 * Looks up one world feature by its Long id through WorldFeatureSync.getFeature on the IO
 * dispatcher. It returns that call's result unchanged.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureLoader(
    private val featureGateway: SessionStore,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        (featureGateway as WorldFeatureSync).getFeature(input as Long)
}
