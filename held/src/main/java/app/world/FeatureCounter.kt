package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import su.o0_2
import app.flow.DispatchedSource

class FeatureCounter(
    private val featureGateway: SessionStore
) : DispatchedSource<Long, Int>(o0_2.c) {
    /**
     * Maps a world id to the Int from getFeaturesForWorld; cast needs WorldFeatureSync.
     */
    override suspend fun process(input: Long) =
        (featureGateway as WorldFeatureSync).getFeaturesForWorld(input)
}
