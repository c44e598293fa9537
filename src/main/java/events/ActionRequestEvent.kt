package events

/** The character editor's name for [app.event.PayloadEvent]: a request for an ad-unlocked action, answered by a TimeEvent. */
typealias ActionRequestEvent = app.event.PayloadEvent
