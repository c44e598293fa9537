package app.scenes

/**
 * A screen action the scenes component runs with up to two values (a scene id and the book name).
 */
typealias SceneCallbacks = (Any?, Any?) -> Any?
