package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeatureCounter(
    private val featureGateway: SessionStore
) : DispatchedSource<Long, Int>(Dispatchers.IO) {
    /**
     * Maps a world id to the Int from getFeaturesForWorld; cast needs WorldFeatureSync.
     */
    override suspend fun process(input: Long) =
        (featureGateway as WorldFeatureSync).getFeaturesForWorld(input)
}
