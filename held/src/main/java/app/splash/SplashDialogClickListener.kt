package app.splash

import com.qualeren.app.ui.fragment.splash.SplashFragment
import app.dialog.BaseDialog

class SplashDialogClickListener(
    private val self: SplashFragment,
    private val action: Int
) : (BaseDialog) -> Unit {
    /**
     * Both branches call proceedIfReady, so the action value does not change what happens next.
     */
    override fun invoke(dialog: BaseDialog) {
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
