/*
 * Saves a single WorldFeature through WorldFeatureSync.saveWorldFeature on the IO dispatcher. It
 * returns whatever that call produces.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureSaver(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        (featureGateway as WorldFeatureSync).saveWorldFeature(input as WorldFeature)
}
