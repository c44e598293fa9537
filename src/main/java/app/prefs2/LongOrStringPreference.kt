/*
 * Stores either a Long or a String under one key, chosen by type, with a getter, apply-based
 * setters and a committing setter that runs on context.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// type 0 stores a Long, any other type a String
class LongOrStringPreference(
    val type: Int,
    val preferences: SharedPreferences,
    val context: CoroutineContext,
    override val key: String,
    keyFlow: Flow<String?>,
) : BasePreference<Any?>(key, keyFlow, preferences, context) {
    /**
     * Matches the fallbacks that get uses: 0L or null.
     */
    val defaultValue: Any? get() = if (type == 0) 0L else null

    override fun get(): Any? = when (type) {
        0 -> preferences.getLong(key, 0L)
        else -> preferences.getString(key, null)
    }

    fun putValue(value: Any?) {
        when (type) {
            0 -> {
                val longValue = (value as Number).toLong()
                preferences.edit().putLong(key, longValue).apply()
            }
            else -> {
                // Passing null to putString removes the key, so get then returns null.
                val stringValue = value as String?
                preferences.edit().putString(key, stringValue).apply()
            }
        }
    }

    fun set(value: Any?) = putValue(value)

    /**
     * The editor is filled on the calling thread; only commit runs on context, and its result is
     * returned.
     */
    suspend fun setAndCommit(value: Any?): Boolean {
        val editor = preferences.edit()
        when (type) {
            0 -> editor.putLong(key, (value as Number).toLong())
            else -> editor.putString(key, value as String?)
        }
        return withContext(context) { editor.commit() }
    }

    /**
     * Casts before switching context, so a wrong type throws in the caller; putValue then casts
     * again.
     */
    suspend fun saveValue(value: Any?) {
        when (type) {
            0 -> {
                val longValue = (value as Number).toLong()
                withContext(context) { putValue(longValue) }
            }
            else -> {
                val stringValue = value as String?
                withContext(context) { putValue(stringValue) }
            }
        }
    }
}
