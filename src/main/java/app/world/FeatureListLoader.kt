/*
 * Overrides fetch rather than process, so it takes no input. It returns
 * WorldFeatureSync.hasCustomFeatures() on the IO dispatcher.
 */
package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureListLoader(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() = (featureGateway as WorldFeatureSync).hasCustomFeatures()
}
