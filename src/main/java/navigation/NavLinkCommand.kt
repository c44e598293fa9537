package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator

/** An activity the router opens under [screenKey] (Cicerone's ActivityScreen), its intent made by [creator]. */
class NavLinkCommand(override val screenKey: String, private val creator: Creator<Context, Intent>) : ActivityScreen {
    override val startActivityOptions: Bundle? get() = null

    override fun createIntent(context: Context): Intent = creator.create(context)
}
