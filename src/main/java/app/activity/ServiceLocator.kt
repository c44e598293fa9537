/*
 * Maps an integer slot, fixed when the object is built, to one dependency resolved through Koin on
 * the activity. The lookup is exposed as a no-argument function, so resolution waits until the
 * function is called.
 */
package app.activity

import app.billing.BillingService
import app.core.di.AppDependencies
import app.messages.SystemMessenger
import com.qualeren.app.ui.AppActivity
import com.github.terrakok.cicerone.NavigatorHolder
import files.LegacyFilePicker
import navigation.AppRouter
import org.koin.android.ext.android.get

class ServiceLocator(
    private val activity: AppActivity,
    private val property: Int
) : (() -> Any) {

    /**
     * Each call resolves a fresh lookup through Koin. Any property other than 0 to 4 resolves
     * BillingService.
     */
    override fun invoke(): Any = when (property) {
        // Slots 0 to 4 each select one type, so changing these numbers changes what every holder
        // of that slot receives.
        0 -> activity.get<NavigatorHolder>()
        1 -> activity.get<SystemMessenger>()
        2 -> activity.get<AppDependencies>()
        3 -> activity.get<AppRouter>()
        4 -> activity.get<LegacyFilePicker>()
        else -> activity.get<BillingService>()
    }
}
