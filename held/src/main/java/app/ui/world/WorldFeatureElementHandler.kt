/*
 * Handles permission results and a dialog confirmation for one element captured at construction.
 * Kinds 0 and 1 receive a Boolean that says whether permission was granted. On true they configure
 * the fragment's image picker and start it, and the picked image goes to onRemoteImagePicked
 * together with the captured element. On false they show the storage-permission message with a
 * settings action. Any other kind receives an AlertDialog, dismisses it and creates an empty
 * element.
 */
package app.ui.world

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import moxy.presenterScope

class WorldFeatureElementHandler(
    private val fragment: WorldFeatureFragment,
    private val element: WorldFeatureSectionElement,
    private val kind: Int
) : Function1<Any?, Unit> {
   override fun invoke(p1: Any?) {
      when (kind) {
   0 -> if (p1 as Boolean) {
                  val picker = fragment.imagePicker
                  // If the fragment has no image picker, a granted permission does nothing.
                  if (picker != null) {
                  // The callback must be set before pick(), so the result is routed to this
                  // element.
                  picker.onImagePicked = { image ->
                  fragment.onRemoteImagePicked(image, element)
                  }
                  // The picker returns a single uncropped image with maxSize 400.
                  picker.maxSize = 400
                  picker.crop = false
                  picker.multiSelect = false
                  picker.pick()
                  }
                  } else
                              fragment.stateHolder.showWithAction(
                                 R.string.storage_permission_request,
                                 WorldFeatureSettingsAction(fragment, 2)
                              )
      // This matches kind 0 except that the settings action gets kind 1 instead of 2.
      // WorldFeatureSettingsAction handles both kinds the same way, so a denial looks the same to
      // the user.
      1 -> if (p1 as Boolean) {
                  val picker = fragment.imagePicker
                  if (picker != null) {
                  picker.onImagePicked = { image ->
                  fragment.onRemoteImagePicked(image, element)
                  }
                  picker.maxSize = 400
                  picker.crop = false
                  picker.multiSelect = false
                  picker.pick()
                  }
                  } else
                              fragment.stateHolder.showWithAction(
                                 R.string.storage_permission_request,
                                 WorldFeatureSettingsAction(fragment, 1)
                              )
   else -> {
   val dialog = p1 as AlertDialog
                                  dialog.dismiss()
                                  val presenter = fragment.presenter
                                  presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_EMPTY_ELEMENT)
                                  // createEmptyElement receives the element captured at
                                  // construction, not the dialog argument.
                                  presenter.presenterScope.launch { presenter.createEmptyElement(element) }
                                  }
   }
   }
}
