/*
 * Builds typed preference wrappers that all share one SharedPreferences, Dispatchers.IO for their
 * suspending writes, and one key-change flow.
 */
package app.prefs2

import android.content.SharedPreferences
import com.fredporciuncula.flow.preferences.keyFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class PreferenceFactory(
    sharedPreferences: SharedPreferences,
) {
    val preferences: SharedPreferences = sharedPreferences
    /**
     * Used by every wrapper's setAndCommit and saveValue.
     */
    val context: CoroutineContext = Dispatchers.IO
    /**
     * Cold: each collector registers its own change listener.
     */
    val keyFlow: Flow<String?> = sharedPreferences.keyFlow

    fun booleanPref(key: String, defaultValue: Boolean): BooleanPreference =
        BooleanPreference(key, defaultValue, keyFlow, preferences, context)

    /**
     * Takes the default before the key, the reverse of booleanPref's order.
     */
    fun intPref(defaultValue: Int, key: String): IntPreference =
        IntPreference(defaultValue, preferences, context, key, keyFlow)

    /**
     * Type 0 selects Long storage and type 1 selects String storage.
     */
    fun longPref(key: String): LongOrStringPreference =
        LongOrStringPreference(0, preferences, context, key, keyFlow)

    fun stringPref(key: String): LongOrStringPreference =
        LongOrStringPreference(1, preferences, context, key, keyFlow)
}
