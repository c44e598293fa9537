package store

/**
 * The world gateway the world use cases and the book's sync take; WorldSyncer is the
 * implementation, and callers cast to it for the members they call.
 */
interface SettingsStore
