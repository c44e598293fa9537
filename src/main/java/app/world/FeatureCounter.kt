/*
 * Returns WorldFeatureSync.getFeaturesForWorld for a Long world id on the IO dispatcher. Any other
 * input type throws on the cast.
 */
package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureCounter(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        (featureGateway as WorldFeatureSync).getFeaturesForWorld(input as Long)
}
