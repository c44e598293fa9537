/*
 * Sends one feature change through a presenter use case chosen by type. Type 0 removes the
 * feature, type 1 saves it, and any other type updates its position. Success goes to a
 * WorldPresenterCoroutine with code 0, 1 or 3, and each branch sends errors to a different
 * WorldLoadHandler method.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.domain.model.world.WorldFeature

/**
 * Silences the warnings for the casts that pass each WorldPresenterCoroutine as onResult's
 * suspending success callback.
 */
@Suppress("UNCHECKED_CAST")
class FeatureLoadCoroutine(
    private val presenter: WorldPresenter,
    private val feature: WorldFeature,
    private val type: Int
) {
    // type selects which use case runs and which handlers receive its result
    suspend operator fun invoke() {
        when (type) {
            // Removal sends only feature.id, while the other two branches send the whole feature.
            0 -> presenter.featureRemover.value.fetchResultWith(feature.id)
                .onResult(
                    WorldPresenterCoroutine(presenter, null, 0) as suspend (Any?) -> Any?,
                    { WorldLoadHandler(presenter).onError2(it) },
                )

            1 -> presenter.featureSaver.value.fetchResultWith(feature)
                .onResult(
                    WorldPresenterCoroutine(presenter, null, 1) as suspend (Any?) -> Any?,
                    { WorldLoadHandler(presenter).onError5(it) },
                )

            else -> presenter.positionUpdater.value.fetchResultWith(feature)
                .onResult(
                    WorldPresenterCoroutine(presenter, null, 3) as suspend (Any?) -> Any?,
                    { WorldLoadHandler(presenter).onError8(it) },
                )
        }
    }

}
