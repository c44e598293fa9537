package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import su.o0_2
import app.flow.DispatchedSource

class FeatureSaver(
    private val featureGateway: SessionStore
) : DispatchedSource<WorldFeature, Unit>(o0_2.c) {
    /**
     * featureGateway must also implement WorldFeatureSync, otherwise this cast throws
     * ClassCastException.
     */
    override suspend fun process(input: WorldFeature) =
        (featureGateway as WorldFeatureSync).saveWorldFeature(input)
}
