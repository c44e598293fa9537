/*
 * Handles clicks on the book cover screen, where the action code picks the result. Code 0
 * refreshes and 1 asks the view state to save the cover under the presenter's coverName. Code 2
 * flips the crop image horizontally, and any other value rotates it by -90 degrees.
 */
package app.bookcover

import android.view.View
import com.qualeren.app.ui.fragment.book.edit.cover.BookCoverFragment
import app.binding.FragmentBookCoverBinding

class BookCoverClickListener(
    private val self: BookCoverFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                self.onRefresh()
            }

            1 -> {
                // coverName must be set before this click, otherwise the !! throws.
                self.presenter.let { vm ->
                    vm.viewState.saveCover(vm.coverName!!)
                }
            }

            2 -> {
                (self.binding!! as FragmentBookCoverBinding).cropImageView.flipImageHorizontally()
            }

            else -> {
                (self.binding!! as FragmentBookCoverBinding).cropImageView.rotateImage(-90)
            }
        }
    }
}
