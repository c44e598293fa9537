package app.usecase2

/**
 * The milliseconds a startup step waits before the splash moves on.
 */
data class TimeoutRequest(val remaining: Long)
