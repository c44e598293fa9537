package app.event

import app.dispatch3.ViewAction

/**
 * Posted through EventBus when a scene changes; carries no data.
 */
object SceneLightChangedEvent : ViewAction()
