/*
 * Supplies one of two services for the themes presenter, picked by the variant fixed at
 * construction, and repeats the lookup through the presenter on every call.
 */
package app.settings.theme

import app.usecase2.SetAppTheme
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.settings.theme.ThemesPresenter
import xr.g0_2
import zw.a_2

// Resolves a dependency of the presenter from the root scope of the container.
class ThemesServiceProvider(private val presenter: ThemesPresenter, private val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Variant 0 requests SetAppTheme; every other value, not only 1, requests SettingsStore,
        // passing null in the first and third arguments of the same call.
        return when (variant) {
            0 -> {
                val obj = g0_2.o(presenter)
                val kContext = obj.d as a_2
                kContext.b.a(null, SetAppTheme::class, null)
            }

            else -> {
                val obj2 = g0_2.o(presenter)
                val kContext2 = obj2.d as a_2
                kContext2.b.a(null, SettingsStore::class, null)
            }
        }
    }
}
