package app.event

import app.dispatch3.ViewAction
import app.ui.error.ExportEventType

/**
 * Asks for an export, stamped with [time]; the answer comes back as a [TimeEvent] with the same
 * time (StepsPresenter matches it against its exportStartTime).
 */
class PayloadEvent(val time: Long, val type: ExportEventType) : ViewAction()
