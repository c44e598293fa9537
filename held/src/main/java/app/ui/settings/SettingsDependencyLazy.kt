package app.ui.settings

import app.rating.AppContext
import app.rating.RatingPrompter
import com.bumptech.glide.c_2
import com.qualeren.app.ui.fragment.settings.SettingsFragment

 /**
  * Resolves a dependency for the fragment. caseIndex 0 gives RatingPrompter, and any other value
  * gives AppContext.
  */
 class SettingsDependencyLazy(private val fragment: SettingsFragment, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> c_2.q(fragment).a(null, RatingPrompter::class, null)
        else -> c_2.q(fragment).a(null, AppContext::class, null)
    }
}
