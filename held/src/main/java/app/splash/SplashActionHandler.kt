package app.splash

import com.qualeren.app.ui.fragment.splash.SplashFragment
import app.ui.adapter.TagItem
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.splash2.splashStartupCoroutine

/**
 * The types of self and value depend on action. Action 0 expects a SplashFragment and a
 * AlertDialog; any other action expects a TagItem and a String tag.
 */
class SplashActionHandler(
    private val self: Any,
    private val itemId: Long,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val fragment = self as SplashFragment
                (value as AlertDialog).dismiss()
                val presenter = fragment.presenter
                // Both flags are set before the launch, so they are already true when the startup
                // coroutine starts.
                presenter.dialogDismissed = true
                presenter.configFetched = true
                presenter.presenterScope.launch { splashStartupCoroutine(0, presenter, itemId) }
            }

            else -> {
                val item = self as TagItem
                val tagText = value as String
                item.onTagClick(itemId, tagText)
            }
        }
    }
}
