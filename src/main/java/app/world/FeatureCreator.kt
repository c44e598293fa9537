/*
 * Hands a WorldFeature to WorldFeatureSync.updateFeature on the IO dispatcher and returns its
 * result. The gateway must implement WorldFeatureSync, or the cast throws.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureCreator(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        (featureGateway as WorldFeatureSync).updateFeature(input as WorldFeature)
}
