/*
 * Lazily resolves a dependency from the fragment's Koin container when invoked: caseIndex 0 yields
 * the RatingPrompter instance and any other value the AppContext instance, both returned as Any?.
 */
package app.ui.settings

import app.rating.AppContext
import app.rating.RatingPrompter
import org.koin.android.ext.android.getKoin
import com.qualeren.app.ui.fragment.settings.SettingsFragment

 class SettingsDependencyLazy(private val fragment: SettingsFragment, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> fragment.getKoin().get<Any>(RatingPrompter::class)
        else -> fragment.getKoin().get<Any>(AppContext::class)
    }
}
