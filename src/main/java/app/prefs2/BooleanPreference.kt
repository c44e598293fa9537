/*
 * Wraps one Boolean key of SharedPreferences. Reads fall back to defaultValue; set and saveBoolean
 * write with apply; setAndCommit writes with commit on context and returns whether it succeeded.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class BooleanPreference(
    override val key: String,
    val defaultValue: Boolean,
    keyFlow: Flow<String?>,
    val preferences: SharedPreferences,
    val context: CoroutineContext,
) : BasePreference<Boolean>(key, keyFlow, preferences, context) {

    override fun get(): Boolean = preferences.getBoolean(key, defaultValue)

    fun set(value: Boolean) = saveBoolean(value)

    suspend fun setAndCommit(value: Boolean): Boolean =
        withContext(context) { preferences.edit().putBoolean(key, value).commit() }

    suspend fun saveValue(value: Any?) {
        // The cast throws for null or a non-Boolean value before any switch to context.
        val booleanValue = value as Boolean
        withContext(context) { saveBoolean(booleanValue) }
    }

    fun saveBoolean(value: Any?) {
        val booleanValue = value as Boolean
        // apply returns at once and writes to disk in the background, so no failure is reported.
        preferences.edit().putBoolean(key, booleanValue).apply()
    }
}
