/*
 * Dispatches a click on the crop screen by the integer code fixed at construction, ignoring which
 * view was clicked.
 */
package cropimage

import android.view.View
import com.qualeren.app.ui.fragment.book.characters.edit.image.CropImageFragment
import app.binding.CropImageBinding

class CropImageClickListener(
	private val fragment: CropImageFragment,
	private val actionName: Int,
) : View.OnClickListener {
	override fun onClick(v: View) {
		// Codes 0, 1 and 2 refresh, show the presenter's text and flip; any other code rotates by
		// -90.
		when (actionName) {
			0 -> fragment.onRefresh()
			1 -> {
				val presenter = fragment.presenter
				presenter.viewState.showText(presenter.text!!)
			}
			2 -> (fragment.binding!! as CropImageBinding).cropImageView.flipImageHorizontally()
			else -> (fragment.binding!! as CropImageBinding).cropImageView.rotateImage(-90)
		}
	}
}
