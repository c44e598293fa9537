package app.event

import app.dispatch3.ViewAction

/**
 * Posted through EventBus when the scenes change; carries no data.
 */
object ScenesChangedEvent : ViewAction()
