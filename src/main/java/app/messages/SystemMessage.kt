/*
 * Holds one user-facing message whose text comes from a string resource or a literal string. It
 * has an optional action label and callback, a display type and a level, with value equality
 * written out by hand.
 */
package app.messages

import androidx.annotation.StringRes

class SystemMessage(
    @StringRes val textRes: Int? = null,
    val text: String? = null,
    @StringRes val actionTextRes: Int? = null,
    val actionText: String? = null,
    val actionCallback: (() -> Unit)? = null,
    val type: MessageType,
    val level: MessageLevel = MessageLevel.NORMAL
) {
    /**
     * Two messages are equal only when all seven properties match. actionCallback is compared with
     * its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMessage) return false
        if (textRes != other.textRes) return false
        if (text != other.text) return false
        if (actionTextRes != other.actionTextRes) return false
        if (actionText != other.actionText) return false
        if (actionCallback != other.actionCallback) return false
        if (type != other.type) return false
        if (level != other.level) return false
        return true
    }

    /**
     * Starts from textRes, or 0, then folds in each later field as 31 * result + hash, with null
     * fields adding 0. This keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = textRes ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (actionTextRes ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + (actionCallback?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the callback's own toString.
     */
    override fun toString(): String {
        return "SystemMessage(" +
                "textRes=$textRes," +
                " text=$text," +
                " actionTextRes=$actionTextRes," +
                " actionText=$actionText," +
                " actionCallback=$actionCallback," +
                " type=$type," +
                " level=$level" +
                ")"
    }
}
