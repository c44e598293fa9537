/*
 * Called with an AlertDialog on the splash screen; both action codes end the same way, calling
 * proceedIfReady on the fragment without touching the dialog.
 */
package app.splash

import com.qualeren.app.ui.fragment.splash.SplashFragment
import androidx.appcompat.app.AlertDialog

class SplashDialogClickListener(
    private val self: SplashFragment,
    private val action: Int
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        when (action) {
            0 -> {
                self.proceedIfReady()
            }

            else -> {
                self.proceedIfReady()
            }
        }
    }
}
