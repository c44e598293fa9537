package events

import app.dispatch3.ViewAction
import requests.RequestedAction

/** Posted when a screen asks for [action]; [requestTime] tells its answer apart. */
class ActionRequestEvent(val requestTime: Long, val action: RequestedAction) : ViewAction()
