/*
 * Handles button clicks on the world-feature screen, with the action chosen by kind. Kind 0
 * refreshes. Kinds 1 to 3 create TEXT, LIST and IMAGE elements. Kind 4 opens the sections screen
 * for the current book and feature. Any other kind shows the feature itself. Kind 4 and the
 * fallback require a subscription.
 */
package app.ui.world

import android.view.View
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.domain.model.enums.world.WorldFeatureSectionElementType
import screens.fragmentScreen

class WorldFeatureClickListener(
    private val fragment: WorldFeatureFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 ->
            fragment.onRefresh()
            1 -> fragment.presenter.createElement(WorldFeatureSectionElementType.TEXT)
            2 -> fragment.presenter.createElement(WorldFeatureSectionElementType.LIST)
            3 -> fragment.presenter.createElement(WorldFeatureSectionElementType.IMAGE)
            // When the user is subscribed, worldFeatureId!! throws NullPointerException if the
            // feature id is still null.
            4 -> if (fragment.presenter.hasSubscription) fragment.presenter.viewState.showBook(
                fragmentScreen(
                    WorldFeatureSectionsFragment::class,
                    "BOOK_ID" to fragment.presenter.bookId,
                    "WORLD_FEATURE_ID" to fragment.presenter.worldFeatureId!!,
                )
            )
            else fragment.presenter.viewState.showSubscribeDialog()
            else -> {
                if (fragment.presenter.hasSubscription) {
                    // worldFeature!! throws if the feature has not been loaded yet.
                    fragment.presenter.viewState.showFeature(fragment.presenter.worldFeature!!)
                } else {
                    fragment.presenter.viewState.showSubscribeDialog()
                }
            }
        }
    }
}
