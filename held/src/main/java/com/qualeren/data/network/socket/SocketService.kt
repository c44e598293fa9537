package com.qualeren.data.network.socket

import event.SocketEvent
import kotlinx.coroutines.channels.ReceiveChannel
import websocket.Receive
import websocket.Send

interface SocketService{

    @Send
    fun sendEvent(message: Any?)

    /**
     * Events arrive as a channel whose elements may be null.
     */
    @Receive
    fun observeEvents(): ReceiveChannel<SocketEvent?>
}
