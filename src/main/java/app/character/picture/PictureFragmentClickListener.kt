/*
 * One click listener whose action depends on index: 0 calls showEmptyState; 1 logs the add-picture
 * event and then starts addPicture; any other index hides the keyboard and clears focus from the
 * description field.
 */
package app.character.picture

import android.view.View
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment
import analytics.metrica.AnalyticsEvent
import kotlinx.coroutines.launch
import moxy.presenterScope
import keyboard.KeyboardUtils

class PictureFragmentClickListener(
    val fragment: AddCharacterPictureFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.showEmptyState()
            }

            1 -> {
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.ADD_CHARACTER_PICTURE_CLICK)

                // Launched in presenterScope, so onClick returns before addPicture completes; the
                // analytics event is always logged first.
                presenter.presenterScope.launch {
                    presenter.addPicture()
                }
            }

            else -> {
                val context = fragment.context
                KeyboardUtils.hideKeyboard(context, fragment.binding.pictureDescription)
                fragment.binding.pictureDescription.clearFocus()
            }
        }
    }
}
