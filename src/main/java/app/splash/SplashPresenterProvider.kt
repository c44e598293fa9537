package app.splash

import com.qualeren.app.ui.fragment.splash.SplashFragment
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Gives SplashFragment to ScreenFactory as this fragment's initial flow item.
 */
class SplashPresenterProvider : FlowFragment() {
    override val initialFlow: FragmentScreen = ScreenFactory.create(
        SplashFragment::class
    )
}
