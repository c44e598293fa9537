package app.world

import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import su.o0_2
import app.flow.DispatchedSource

class FeatureCreator(
    private val featureGateway: SessionStore
) : DispatchedSource<WorldFeature, Unit>(o0_2.c) {
    /**
     * Calls updateFeature, whereas FeatureSaver uses saveWorldFeature; gateway must implement
     * WorldFeatureSync.
     */
    override suspend fun process(input: WorldFeature) =
        (featureGateway as WorldFeatureSync).updateFeature(input)
}
