/*
 * Routes one-argument callbacks from the world-feature screen to its presenter, choosing the
 * branch by the kind fixed at construction. Each branch casts the untyped argument to what its
 * kind expects: an element, a title string or an AlertDialog. The caller must pair kind and
 * argument correctly, or the cast throws ClassCastException. Kinds 0, 3 and 6, and the
 * image-picker path of the fallback branch, check presenter.hasSubscription and show the subscribe
 * dialog when it is false. Title updates, deletion and element updates run as coroutines in
 * presenterScope.
 */
package app.ui.world

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import androidx.appcompat.app.AlertDialog
import app.gallery.GalleryPopup
import kotlinx.coroutines.launch
import moxy.presenterScope

class WorldFeatureActionHandler(private val fragment: WorldFeatureFragment, private val kind: Int) : Function1<Any?, Unit> {
   override fun invoke(p1: Any?) {
      when (kind) {
   0 -> {
                  val element = p1 as WorldFeatureSectionElement
                  if (fragment.presenter.hasSubscription) fragment.presenter.viewState.showElement(element)
                     else fragment.presenter.viewState.showSubscribeDialog()
         }
   1 -> {
                  val title = p1 as String
                  // An empty or whitespace-only title is dropped silently, with no analytics event
                  // and no update.
                  if (!title.isBlank()) {
                     val presenter = fragment.presenter
                     presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_UPDATE_TITLE_CLICK)
                     presenter.presenterScope.launch { presenter.updateTitle(title) }
                  }
         }
   // Removal has no subscription check and calls the presenter directly instead of launching a
   // coroutine.
   2 -> fragment.presenter.removeElement(p1 as WorldFeatureSectionElement)
   3 -> {
                  (p1 as AlertDialog).dismiss()
                  // The dialog is already dismissed at this point. If the user is subscribed but
                  // worldFeature is null, nothing opens.
                  if (fragment.presenter.hasSubscription) {
                     fragment.presenter.worldFeature?.let { fragment.presenter.viewState.openFeature(it) }
                  }
                     else fragment.presenter.viewState.showSubscribeDialog()
         }
   4 -> {
                  (p1 as AlertDialog).dismiss()
                  val presenter = fragment.presenter
                  presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_DELETE_WORLD_FEATURE_CLICK)
                  // Content is hidden before the deletion coroutine starts, so the screen stays
                  // hidden until the presenter shows it again.
                  presenter.viewState.showContent(false)
                  presenter.presenterScope.launch { presenter.deleteWorldFeature() }
         }
   5 -> {
                  val element = p1 as WorldFeatureSectionElement
                  val presenter = fragment.presenter
                  // Unlike kinds 0 and 6, the element update runs without a subscription check.
                  presenter.presenterScope.launch { presenter.updateElement(element) }
         }
   6 -> {
                  val element = p1 as WorldFeatureSectionElement
                  if (fragment.presenter.hasSubscription) fragment.presenter.viewState.showElementActions(element)
                     else fragment.presenter.viewState.showSubscribeDialog()
         }
      else -> {
   // This branch serves every kind other than 0 to 6.
   val element = p1 as WorldFeatureSectionElement
   val filePath = element.imageRemote?.filePath
                        // An element that already has a remote image opens a gallery popup with
                        // that single path, for any user. Only picking a new image needs a
                        // subscription.
                        if (filePath != null) {
                        
                        GalleryPopup(fragment.requireContext(), fragment.requireView(), listOf(filePath))
                        } else {
                        if (fragment.presenter.hasSubscription)
                        
                        fragment.presenter.viewState.showImagePicker(element)
                        else fragment.presenter.viewState.showSubscribeDialog()
                        }
                        }
   }
   }
}
