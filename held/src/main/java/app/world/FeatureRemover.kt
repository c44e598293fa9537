package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import su.o0_2
import app.flow.DispatchedSource

class FeatureRemover(
    private val featureGateway: SessionStore
) : DispatchedSource<Long, Unit>(o0_2.c) {
    /**
     * Deletes the feature with this id; featureGateway must implement WorldFeatureSync.
     */
    override suspend fun process(input: Long) {
        (featureGateway as WorldFeatureSync).deleteFeature(input)
    }
}
