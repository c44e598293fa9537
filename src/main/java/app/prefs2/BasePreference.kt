package app.prefs2

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * One SharedPreferences key read through [get]; [asFlow] emits the current value and then again
 * whenever keyFlow reports this key changed.
 */
abstract class BasePreference<T>(
    open val key: String,
    private val keyFlow: Flow<String?>,
    private val sharedPreferences: SharedPreferences,
    private val coroutineContext: CoroutineContext,
) {
    abstract fun get(): T

    fun isSet(): Boolean = sharedPreferences.contains(key)

    fun delete() {
        sharedPreferences.edit().remove(key).apply()
    }

    fun asFlow(): Flow<T> = keyFlow
        .filter { it == key }
        .onStart { emit(key) }
        .map { get() }
        .conflate()
        .flowOn(coroutineContext)
}
