package app.world

import app.sync.WorldFeatureSync
import store.SessionStore
import su.o0_2
import app.flow.DispatchedSource

class FeatureListLoader(
    private val featureGateway: SessionStore
) : DispatchedSource<Unit, Boolean>(o0_2.c) {
    /**
     * Overrides fetch, not process: takes no input and returns hasCustomFeatures as Boolean.
     */
    override suspend fun fetch() = (featureGateway as WorldFeatureSync).hasCustomFeatures()
}
