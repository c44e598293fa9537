/*
 * Deletes a world feature by its Long id through WorldFeatureSync on the IO dispatcher. It returns
 * Unit and discards any result.
 */
package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureRemover(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        (featureGateway as WorldFeatureSync).deleteFeature(input as Long)
    }
}
