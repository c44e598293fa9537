/*
 * Saves a batch of world features on the IO dispatcher. The gateway is cast to WorldFeatureSync
 * and the input to List<WorldFeature>.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureBatchSaver(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        (featureGateway as WorldFeatureSync).saveFeatures(input as List<WorldFeature>)
    }
}
