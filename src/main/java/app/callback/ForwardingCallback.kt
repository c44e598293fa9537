package app.callback

import yads.ri4
import yads.ui4

/**
 * Callback that hands its input on to [delegate], chosen by [caseIndex].
 */
class ForwardingCallback(
    @JvmField val caseIndex: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (input as androidx.appcompat.app.AlertDialog).dismiss()
                // The dialog is closed before the delegate runs, and the delegate always receives
                // an empty string here.
                delegate("")
                return Unit
            }
            else -> return ri4.a(delegate, input as ui4)
        }
    }
}
