/*
 * Reads the flag checker into isSubscribed. Case 0 then loads the feature by featureId and sends
 * its result to two presenter handlers.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import kotlinx.coroutines.CoroutineScope

/** Refreshes the presenter's feature flag; case 0 then also loads the feature. */
@Suppress("UNCHECKED_CAST")
class UpdateFeatureFlag(
    private val presenter: WorldFeaturePresenter,
    private val caseIndex: Int,
) {
    suspend fun CoroutineScope.invoke() {
        when (caseIndex) {
            0 -> {
                // A null result becomes false here, but non-null data that is not a Boolean makes
                // the cast throw.
                presenter.isSubscribed = (presenter.flagChecker.value.fetchResult().data as Boolean?) ?: false
                // The featureId!! check throws if the id is unset, after isSubscribed has already
                // been written.
                presenter.featureLoader.value.fetchResultWith(presenter.featureId!!)
                    .onResult(
                        FeaturePresenterCoroutine(presenter, 3)::invoke,
                        FeaturePresenterCoroutine(presenter, 4)::invoke)
            }

            else -> {
                // Comparing with true turns null or any other value into false, without a cast.
                presenter.isSubscribed = presenter.flagChecker.value.fetchResult().data == true
            }
        }
    }
}
