package app.cache

import android.os.Handler
import android.os.Message

/**
 * Recycles on the main thread the resources a recycler posts to it (message 1 carries the
 * resource). [kind] only tells the users apart.
 */
class RecycleCallback(val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Resource).recycle()
        return true
    }
}
