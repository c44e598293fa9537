package app.prefs2

import android.content.SharedPreferences
import androidx.appcompat.view.menu.e_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class BooleanPreference(
    val key: String,
    val defaultValue: Boolean,
    keyFlow: Flow<String?>,
    val preferences: SharedPreferences,
    val context: CoroutineContext,
) : e_2<Boolean>(key, keyFlow, preferences, context) {
    override fun j(): String = key

    /**
     * Returns defaultValue while the key is absent.
     */
    override fun h(): Boolean = preferences.getBoolean(key, defaultValue)

    suspend fun saveValue(value: Any?) {
        // A non-Boolean throws here, before the switch to context.
        val booleanValue = value as Boolean
        withContext(context) { saveBoolean(booleanValue) }
    }

    fun saveBoolean(value: Any?) {
        val booleanValue = value as Boolean
        // apply() updates memory at once and writes to disk asynchronously.
        preferences.edit().putBoolean(key, booleanValue).apply()
    }
}
