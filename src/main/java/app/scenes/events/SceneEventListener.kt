package app.scenes.events

/**
 * Takes the scenes list's events (a scene to delete, the end of the list reached).
 */
fun interface SceneEventListener {
    fun onEvent(event: Any)
}
