package app.steps

import android.net.Uri
import app.navigation.NavLinkCommand
import app.runtime.IntentFactory
import com.qualeren.app.ui.fragment.book.steps.StepsFragment

/**
 * Kind 0 opens the file; any other kind shares it, with IntentFactory getting mode 1 instead of 0.
 */
class StepsUriAction(private val fragment: StepsFragment, private val uri: Uri, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        // Kind only picks the command name and the IntentFactory mode; the same uri goes to both.
        when (kind) {
            0 -> fragment.showBookCover(
                NavLinkCommand(
                    "actionOpenFile",
                    IntentFactory(uri, 0)
                )
            )

            else -> fragment.showBookCover(
                NavLinkCommand(
                    "actionShareFile",
                    IntentFactory(uri, 1)
                )
            )
        }
    }
}
