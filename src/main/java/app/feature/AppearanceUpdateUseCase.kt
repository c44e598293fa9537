/*
 * Hands an AppearanceFeature to the gateway's addFeature instead of writing the repository
 * directly. The base class is given Dispatchers.IO.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureSync
import com.qualeren.domain.model.AppearanceFeature
import kotlinx.coroutines.Dispatchers

class AppearanceUpdateUseCase(
    private val appearanceGateway: AppearanceFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val feature = input as AppearanceFeature
        appearanceGateway.addFeature(feature)
    }
}
