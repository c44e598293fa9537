/*
 * Names a preference entry; two keys are equal and hash alike exactly when their name strings
 * match.
 */
package datastore.preferences

class PreferencesKey(val name: String) {

    override fun equals(other: Any?): Boolean =
        when (other) {
            is PreferencesKey -> name == other.name
            else -> false
        }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
