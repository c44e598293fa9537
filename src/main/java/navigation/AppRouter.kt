package navigation

import com.github.terrakok.cicerone.Router as CiceroneRouter

/**
 * The activity's router: it moves between the app's flows (each a FlowFragment); its navigator is
 * the activity's.
 */
open class AppRouter : CiceroneRouter()
