/*
 * Returns WorldFeatureSync.getFeaturesByWorldId for a Long world id on the IO dispatcher. Both the
 * gateway cast and the input cast throw on a mismatch.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureFetcher(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        (featureGateway as WorldFeatureSync).getFeaturesByWorldId(input as Long)
}
