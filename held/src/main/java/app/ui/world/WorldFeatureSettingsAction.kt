package app.ui.world

import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import navigation.NavLinkCommand
import screens.fragmentScreen

/**
 * kind 0 opens subscriptions. Every other kind, including 1 and 2, opens the app settings screen.
 */
class WorldFeatureSettingsAction(private val fragment: WorldFeatureFragment, private val kind: Int) : Function0<Unit> {
   override fun invoke() {
      when (kind) {
   0 -> fragment.showBook(fragmentScreen(SubscriptionsFragment::class))
   1 -> fragment.navigate(NavLinkCommand("actionAppSettings") {})
   else -> fragment.navigate(NavLinkCommand("actionAppSettings") {})
   }
   }
}
