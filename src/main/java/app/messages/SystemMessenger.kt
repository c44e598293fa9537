/*
 * Builds SystemMessage values and publishes them on one shared broadcast channel. Each send is
 * launched as a coroutine in coroutineProvider.settings, so callers return without waiting for
 * delivery. Subscribers read from messages.
 */
package app.messages

import androidx.annotation.StringRes
import app.core.di.AppDependencies
import com.qualeren.app.R
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class SystemMessenger(
    private val coroutineProvider: AppDependencies
) {

    /**
     * Buffered broadcast: only subscriptions open when a message is sent receive it, and a full
     * buffer suspends the launched send rather than the caller.
     */
    val messages = BroadcastChannel<SystemMessage>(Channel.BUFFERED)

    internal fun showLevelMessage(text: String, messageLevel: MessageLevel) {
        val systemMessage = SystemMessage(
            text = text,
            type = MessageType.BAR,
            level = messageLevel
        )
        coroutineProvider.settings.launch {
            messages.send(systemMessage)
        }
    }

    /**
     * The action label is always R.string.settings, and the level stays at the NORMAL default.
     */
    fun showActionMessage(
        @StringRes messageRes: Int,
        actionCallback: (() -> Unit)?
    ) {
        val systemMessage = SystemMessage(
            textRes = messageRes,
            actionTextRes = R.string.settings,
            actionCallback = actionCallback,
            type = MessageType.ACTION
        )
        coroutineProvider.settings.launch {
            messages.send(systemMessage)
        }
    }

    fun showMessageRes(@StringRes messageRes: Int) {
        val systemMessage = SystemMessage(
            textRes = messageRes,
            type = MessageType.BAR,
            level = MessageLevel.NORMAL
        )
        coroutineProvider.settings.launch {
            messages.send(systemMessage)
        }
    }

    /**
     * Differs from showMessageRes only in taking literal text instead of a resource.
     */
    fun showMessage(message: String) {
        showLevelMessage(message, MessageLevel.NORMAL)
    }
}
