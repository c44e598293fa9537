/*
 * Wraps one Int key of SharedPreferences, with defaultValue as the read fallback. set applies
 * without waiting; setAndCommit commits on context and returns the result.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class IntPreference(
    val defaultValue: Int,
    val preferences: SharedPreferences,
    val context: CoroutineContext,
    override val key: String,
    keyFlow: Flow<String?>,
) : BasePreference<Int>(key, keyFlow, preferences, context) {

    override fun get(): Int = preferences.getInt(key, defaultValue)

    fun set(value: Int) = preferences.edit().putInt(key, value).apply()

    suspend fun setAndCommit(value: Int): Boolean =
        withContext(context) { preferences.edit().putInt(key, value).commit() }

    suspend fun saveValue(value: Any?) {
        // Any Number is accepted and truncated by toInt, so 3.9 is stored as 3.
        val intValue = (value as Number).toInt()
        withContext(context) { preferences.edit().putInt(key, intValue).apply() }
    }
}
