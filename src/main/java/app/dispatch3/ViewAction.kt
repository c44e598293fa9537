package app.dispatch3

/**
 * Base of every event posted on the EventBus; the bus matches handlers by the event's exact class.
 */
abstract class ViewAction
