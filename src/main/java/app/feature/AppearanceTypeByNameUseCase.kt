/*
 * Looks up an appearance feature type by a String name through getTypeByName and wraps the answer
 * in AppearanceTypeByNameResult. Input that is null or not a String makes the cast throw.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import kotlinx.coroutines.Dispatchers

class AppearanceTypeByNameUseCase(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): AppearanceTypeByNameResult {
        val name = input as String
        return AppearanceTypeByNameResult(appearanceTypeGateway.getTypeByName(name))
    }
}
