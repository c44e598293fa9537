package store

/**
 * The world feature gateway the world use cases and the book's sync take; WorldFeatureSync is
 * the implementation, and callers cast to it for the members they call.
 */
interface SessionStore
