package app.usecase2

/**
 * How long, in milliseconds, a startup step may still take.
 */
data class DelayRequest(val remaining: Long)
