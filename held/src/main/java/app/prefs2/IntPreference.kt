package app.prefs2

import android.content.SharedPreferences
import androidx.appcompat.view.menu.e_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class IntPreference(
    val defaultValue: Int,
    val preferences: SharedPreferences,
    val context: CoroutineContext,
    val key: String,
    keyFlow: Flow<String?>,
) : e_2<Int>(key, keyFlow, preferences, context) {
    override fun j(): String = key

    override fun h(): Int = preferences.getInt(key, defaultValue)

    suspend fun saveValue(value: Any?) {
        // Any Number is accepted: 2.9 is stored as 2, and a Long outside the int range wraps.
        val intValue = (value as Number).toInt()
        withContext(context) { preferences.edit().putInt(key, intValue).apply() }
    }
}
