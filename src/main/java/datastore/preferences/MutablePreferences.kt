package datastore.preferences

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [Preferences] implementation that allows values to be set and removed until it is frozen.
 *
 * @param map The backing map of keys to values.
 * @param initiallyFrozen Whether mutation is frozen from the start.
 */
internal class MutablePreferences(
    private val map: LinkedHashMap<PreferencesKey, Any>,
    initiallyFrozen: Boolean
) : Preferences() {
    constructor(initiallyFrozen: Boolean) : this(LinkedHashMap(), initiallyFrozen)

    private val frozen = AtomicBoolean(initiallyFrozen)

    /**
     * Unchecked cast: asking for the wrong type fails where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: PreferencesKey): T? =
        (map as Map<PreferencesKey, T?>)[key]

    private fun checkNotFrozen() {
        check(!frozen.get()) { "Do mutate preferences once returned to DataStore." }
    }

    operator fun <T> set(key: PreferencesKey, value: T) {
        checkNotFrozen()

        // A null value removes the key, so the map never holds null values.
        when (value) {
            null -> {
                checkNotFrozen()
                map.remove(key)
            }

            is Set<*> -> {
                // Copied and wrapped so later changes to the caller's set, or by readers, cannot
                // alter the stored value.
                val copiedSet = Collections.unmodifiableSet(value.toSet())
                map[key] = copiedSet
            }

            else -> {
                map[key] = value
            }
        }
    }

    /**
     * Compares entries only, ignoring frozen state; map equality ignores insertion order.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is MutablePreferences -> map == other.map
            else -> false
        }

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.entries.joinToString(",\n", "{\n", "\n}") {
        "  ${it.key.name} = ${it.value}"
    }
}
