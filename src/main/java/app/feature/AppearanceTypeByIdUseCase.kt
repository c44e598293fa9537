/*
 * Looks up an appearance feature type by a Long id through getTypeByType and wraps the answer in
 * AppearanceTypeByIdResult. Any non-Long input makes the cast throw.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import kotlinx.coroutines.Dispatchers

class AppearanceTypeByIdUseCase(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): AppearanceTypeByIdResult {
        val id = input as Long
        return AppearanceTypeByIdResult(appearanceTypeGateway.getTypeByType(id))
    }
}
