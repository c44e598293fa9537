package app.splash

import com.qualeren.app.ui.fragment.splash.SplashFragment
import app.factory.ItemFactory
import app.ui.base.BaseFragment
import app.ui.holders.Item

/**
 * Gives SplashFragment to ItemFactory as this fragment's initial flow item.
 */
class SplashPresenterProvider : BaseFragment() {
    override val initialFlow: Item = ItemFactory.of(
        SplashFragment::class
    )
}
