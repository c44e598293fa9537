package app.runnable

/**
 * The two view-tag ids CallbackRunnable 0 uses: views get the current System.nanoTime() under
 * [timestampTagId] and lose the tag under [clearedTagId]; -1 turns either step off.
 */
class ViewTagStamper(@JvmField val timestampTagId: Int, @JvmField val clearedTagId: Int)
