package app.feature

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync

/**
 * Use case for getting appearance type by ID.
 *
 * @property appearanceTypeGateway Gateway for appearance type operations.
 */
class GetAppearanceType(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {
    /**
     * The result is nullable, so callers must handle the case where no type is returned for the
     * given ID.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as Long)

    private suspend fun processTyped(params: Long): Int = getAppearanceType(params)

    /**
     * Gets appearance type by ID.
     */
    private suspend fun getAppearanceType(id: Long): Int =
        appearanceTypeGateway.countFeaturesOfType(id)
}
