package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import kotlinx.coroutines.Dispatchers

class AppearanceTypeByNameUseCase(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun execute(name: String): AppearanceTypeByNameResult {
        // The lookup result is wrapped as it is; an empty or unknown name is not checked here.
        return AppearanceTypeByNameResult(appearanceTypeGateway.getTypeByName(name))
    }
}
