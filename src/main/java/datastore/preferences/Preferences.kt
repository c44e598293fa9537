package datastore.preferences

/**
 * Values stored by [PreferencesKey]; MutablePreferences is the one kind.
 */
abstract class Preferences {
    abstract fun <T> get(key: PreferencesKey): T?
}
