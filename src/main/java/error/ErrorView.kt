package error

import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.MvpView

/**
 * The cover screen: shows the picked image for cropping and saves the crop.
 */
interface ErrorView : MvpView {
    fun showCover(filePath: String, uri: String?, bookName: String)

    fun saveCover(fileName: String)

    fun showEmptyState()

    fun showBookCover(item: FragmentScreen)
}
