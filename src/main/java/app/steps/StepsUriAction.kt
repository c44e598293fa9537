/*
 * Navigates from the steps fragment to an activity screen built for the given file URI. Kind 0
 * uses the open-file screen key with IntentFactory mode 0; any other kind uses the share-file key
 * with mode 1.
 */
package app.steps

import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import app.runtime.IntentFactory
import com.qualeren.app.ui.fragment.book.steps.StepsFragment

class StepsUriAction(private val fragment: StepsFragment, private val uri: Uri, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // The screen key and the IntentFactory mode change together, so the two never
            // mismatch.
            0 -> fragment.router.navigateTo(
                ActivityScreen(
                    "actionOpenFile",
                    intentCreator = IntentFactory(uri, 0)
                )
            )

            else -> fragment.router.navigateTo(
                ActivityScreen(
                    "actionShareFile",
                    intentCreator = IntentFactory(uri, 1)
                )
            )
        }
    }
}
