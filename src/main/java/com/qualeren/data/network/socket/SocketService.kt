/*
 * Scarlet socket interface: sendEvent pushes any message out, and observeEvents yields a channel
 * of connection events.
 */
package com.qualeren.data.network.socket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.channels.ReceiveChannel

interface SocketService{

    @Send
    fun sendEvent(message: Any?)

    @Receive
    fun observeEvents(): ReceiveChannel<WebSocket.Event>
}
