package navigation

import app.screens.ScreenFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

/** The screen the world list's openNextScreen leads to: the subscriptions, which its paid features need. */
fun NextScreen(): FragmentScreen = ScreenFactory.create(SubscriptionsFragment::class)
