/*
 * Handles two-argument callbacks that carry an element and an Int position. Kind 0 applies a
 * reorder: it only refreshes when the position is unchanged, and otherwise writes the new order
 * and persists it in a coroutine. Any other kind opens the edit dialog for that element and
 * position, but only for subscribers.
 */
package app.ui.world

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import kotlinx.coroutines.launch
import moxy.presenterScope

class WorldFeatureOrderHandler(private val fragment: WorldFeatureFragment, private val kind: Int) : Function2<Any?, Any?, Unit> {
   override fun invoke(p1: Any?, p2: Any?) {
      val element = p1 as WorldFeatureSectionElement
      val position = p2 as Int
      when (kind) {
   0 -> {
                  val presenter = fragment.presenter
                  // For example, order 2 and position 2 only trigger a refresh. Position 5 instead
                  // sets order to 5 before updateElementOrder reads it.
                  if (element.order == position)
                        
                        presenter.refresh()
                        else {
                        presenter.viewState.showContent(false)
                        // The element is mutated in place, so the caller's copy shows the new
                        // order even if persisting fails.
                        element.order = position
                        presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_UPDATE_SECTION_POSITION)
                        presenter.presenterScope.launch { presenter.updateElementOrder(element) }
                        }
         }
      else -> if (fragment.presenter.hasSubscription) fragment.presenter.viewState.showEditElementDialog(
                  element, position
         )
                     else fragment.presenter.viewState.showSubscribeDialog()
   }
   }
}
