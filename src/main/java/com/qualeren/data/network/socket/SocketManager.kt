/*
 * Keeps one websocket connection, built with Scarlet over OkHttp, that authenticates by putting
 * the stored auth token in the URL query. connect launches a coroutine that builds the socket,
 * starts collecting its event channel and moves the lifecycle registry to Started. disconnect
 * stops the lifecycle, cancels both jobs and clears the socket fields so a later connect rebuilds
 * everything. Incoming text frames are parsed into SocketServerEventModel and handed to callbacks
 * registered per type with addListener, while events passed to emit are queued until the
 * connection opens. Connection state is published through a status StateFlow, and a close with
 * CLOSE_CODE_INVALID_TOKEN starts a token refresh followed by a reconnect.
 */
package com.qualeren.data.network.socket

import app.core.di.AppDependencies
import app.prefs.AppPreferences
import auth3.TokenAuthenticator
import com.qualeren.data.network.model.socket.SocketServerEventModel
import com.qualeren.domain.model.socket.SocketStatus
import com.squareup.moshi.Moshi
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Message
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * The preferences supply the auth and refresh tokens, the dependency holder supplies the
 * ioScheduler scope that every coroutine here is launched in, and the authenticator exchanges a
 * refresh token for a new access token.
 */
class SocketManager(
    private val appPreferencesManager: AppPreferences,
    private val coroutineProvider: AppDependencies,
    private val refreshTokenAuthenticator: TokenAuthenticator,
) {
    /**
     * These three are created together in initSocket and cleared together in disconnect; connect
     * treats a non-null scarlet as meaning a socket already exists and does nothing.
     */
    private var scarlet: Scarlet? = null
    private var socketService: SocketService? = null
    private var socketControlLifecycle: LifecycleRegistry? = null

    /**
     * Events wait here until a connection is open; every access synchronizes on the list itself,
     * and processEmitBuffer removes each item after passing it to sendEvent.
     */
    private val emitBuffer = ArrayList<Any>()
    /**
     * eventJob collects the socket event channel and connectJob runs connectToSocket; disconnect
     * cancels both.
     */
    private var eventJob: Job? = null
    private var connectJob: Job? = null
    /**
     * Set true on OnConnectionOpened and false on close, failure and disconnect.
     */
    private var isConnected: Boolean = false

    /**
     * Lists only grow, since nothing here removes a listener; addListener skips an instance
     * already in the list.
     */
    private val eventListeners =
        HashMap<SocketServerEventType, MutableList<(SocketServerEventModel) -> Unit>>()
    private val socketEventAdapter =
        Moshi.Builder().build().adapter(SocketServerEventModel::class.java)

    private val eventsFlow = MutableSharedFlow<SocketServerEventModel>()

    /**
     * Starts as DISCONNECTED and is updated from onSuccessEvent as the connection opens, closes or
     * fails.
     */
    private val socketStatusFlow = MutableStateFlow(SocketStatus.DISCONNECTED)

    companion object {
        private const val LOG_TAG = "SOCKET_LOG"

        private const val CLOSE_CODE_INVALID_TOKEN = 4001

        private const val RETRY_BASE_DURATION_MS = 1000L

        private const val RETRY_MAX_DURATION_MS = 10000L
    }

    init {
        // Reconnect whenever the auth token changes while not connected
        coroutineProvider.ioScheduler.launch {
            // Any emission while not connected rebuilds the socket; a sign-out (the token gone)
            // closes it, so the next account's token opens the socket on that account's channel.
            appPreferencesManager.authToken.asFlow().collect { authToken ->
                if (!isConnected() || authToken == null) {
                    // disconnect must run first so connect finds scarlet null and rebuilds; with a
                    // null token connect returns early, leaving the socket closed.
                    disconnect()
                    connect()
                }
            }
        }
    }

    private fun connectToSocket() {
        // The old collector is cancelled so observeEvents below does not return early on a job
        // still bound to the previous socket.
        if (eventJob != null && eventJob!!.isActive) {
            eventJob?.cancel()
        }
        initSocket()
        observeEvents()
        // The connection opens only once the lifecycle reports Started, and observeEvents has
        // already set up the collector by then.
        socketControlLifecycle?.let {
            it.onNext(Lifecycle.State.Started)
        }
    }

    private fun initSocket() {
        // With a token "abc" the URL becomes the base address plus "?jwt=abc"; with no token the
        // parameter is sent empty. The base comes from a system property, falling back to a
        // built-in default.
        val token = appPreferencesManager.authToken.get() as String?
        val url = String.format(
            "%s?jwt=%s",
            System.getProperty("qualeren.socket.url") ?: "wss://chat.example:443/ws/own_channel",
            token ?: ""
        )

        // Only the part before "?" is logged, so the token stays out of the log.
        Timber.tag(LOG_TAG).d("url ${url.substringBefore("?")}")

        // A new registry is made for each socket because disconnect clears the previous one.
        socketControlLifecycle = LifecycleRegistry()
        // Scarlet retries dropped connections with jittered exponential backoff, starting near
        // 1000 ms and capped at 10000 ms.
        scarlet = Scarlet.Builder()
            .webSocketFactory(
                OkHttpClient().newBuilder().build().newWebSocketFactory(url)
            )
            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            .addMessageAdapterFactory(MoshiMessageAdapter.Factory())
            .lifecycle(socketControlLifecycle!!)
            .backoffStrategy(
                ExponentialWithJitterBackoffStrategy(RETRY_BASE_DURATION_MS, RETRY_MAX_DURATION_MS)
            )
            .build()

        socketService = scarlet!!.create(SocketService::class.java)

        Timber.tag(LOG_TAG).d("Socket initialized")
    }

    private fun observeEvents() {
        // A collector still active is kept; connectToSocket cancels it beforehand, so a fresh one
        // normally starts.
        if (eventJob != null && eventJob!!.isActive) {
            return
        }
        // When socketService is null the coroutine ends at once; a stream error is passed to
        // onError and ends the collection.
        eventJob = coroutineProvider.ioScheduler.launch {
            socketService?.observeEvents()?.let {
                it.consumeAsFlow()
                    .onEach { socketEvent: WebSocket.Event ->
                        onSuccessEvent(socketEvent)
                    }
                    .catch { throwable: Throwable -> onError(throwable) }
                    .collect()
            }
        }
    }

    private fun onError(throwable: Throwable) {
        Timber.tag(LOG_TAG).d(throwable.message)
    }

    private fun onSuccessEvent(socketEvent: WebSocket.Event) {
        when (socketEvent) {
            is WebSocket.Event.OnMessageReceived -> {
                Timber.tag(LOG_TAG).d("Message received")

                // Only text frames are handled; any other message type is ignored.
                when (val payload = socketEvent.message) {
                    is Message.Text -> {
                        val messageJson = payload.value

                        Timber.tag(LOG_TAG).d("Received event: $messageJson")

                        try {
                            // Malformed JSON throws and is logged by the catch below, dropping the
                            // frame; a null result is skipped.
                            val socketEventModel = socketEventAdapter.fromJson(messageJson)
                            if (socketEventModel != null) {
                                // An unknown messageType gives a null type, which matches no
                                // stored list, so nothing is dispatched.
                                val eventType = SocketServerEventType.get(socketEventModel.messageType)
                                Timber.tag(LOG_TAG)
                                    .d("Dispatching event with type ${eventType?.id} ($eventType)")

                                // The list is copied under the lock so callbacks run outside it
                                // and a listener added during dispatch does not disturb the loop.
                                val listeners = synchronized(eventListeners) {
                                    eventListeners[eventType]?.toList()
                                }
                                if (listeners != null) {
                                    // Both branches call every listener the same way; SYSTEM
                                    // events only add a log line with the raw JSON.
                                    if (eventType == SocketServerEventType.SYSTEM) {
                                        Timber.tag(LOG_TAG).d("SYSTEM_MESSAGE: $messageJson")

                                        for (callback in listeners) {
                                            callback.invoke(socketEventModel)
                                        }
                                    } else {
                                        for (callback in listeners) {
                                            callback.invoke(socketEventModel)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.tag(LOG_TAG).d("Failed to parse event")

                            Timber.tag(LOG_TAG).e(e)
                        }
                    }
                    else -> {}
                }
            }

            is WebSocket.Event.OnConnectionOpened<*> -> {
                Timber.tag(LOG_TAG).d("Connection opened")

                Timber.tag(LOG_TAG).d("Listeners: ${eventListeners.size}")

                // The flag is set before draining, so events queued while offline, including
                // across Scarlet's own reconnects, go out in order now and later emits send
                // directly.
                isConnected = true

                processEmitBuffer()

                // emit on the flow suspends and this handler does not, so the status update runs
                // in its own coroutine.
                coroutineProvider.ioScheduler.launch {
                    socketStatusFlow.emit(SocketStatus.CONNECTED)
                }
            }

            is WebSocket.Event.OnConnectionClosing -> {}

            is WebSocket.Event.OnConnectionClosed -> {
                val code = socketEvent.shutdownReason.code
                Timber.tag(LOG_TAG).d("Connection closed")

                Timber.tag(LOG_TAG).d("Socket disconnected")

                Timber.tag(LOG_TAG).d("Status: DISCONNECTED")

                isConnected = false

                coroutineProvider.ioScheduler.launch {
                    socketStatusFlow.emit(SocketStatus.DISCONNECTED)
                }

                // disconnect runs first so the later connect passes its scarlet-null check; if no
                // refresh token is stored or the refresh returns null, the socket stays down.
                if (code == CLOSE_CODE_INVALID_TOKEN) {
                    Timber.tag(LOG_TAG).d("Invalid token, refreshing")

                    coroutineProvider.ioScheduler.launch {
                        disconnect()
                        val refreshToken = appPreferencesManager.refreshToken.get() as String?
                        val newToken = refreshToken?.let {
                            refreshTokenAuthenticator.refreshAccessToken(
                                it
                            )
                        }
                        if (newToken != null) {
                            Timber.tag(LOG_TAG).d("Token refreshed, reconnecting")

                            connect()
                        } else {
                            Timber.tag(LOG_TAG).d("Token refresh failed")
                        }
                    }
                }
            }

            is WebSocket.Event.OnConnectionFailed -> {
                socketEvent.throwable.printStackTrace()
                Timber.tag(LOG_TAG).d("Connection failed")

                // scarlet stays set here, so a call to connect does nothing until disconnect
                // clears it.
                isConnected = false

                coroutineProvider.ioScheduler.launch {
                    socketStatusFlow.emit(SocketStatus.DISCONNECTED)
                }
            }
        }
    }

    /**
     * Items go out in insertion order and each is removed right after being passed to sendEvent,
     * all under the buffer lock.
     */
    private fun processEmitBuffer() {
        synchronized(emitBuffer) {
            val iterator = emitBuffer.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()

                Timber.tag(LOG_TAG).d("Emit buffer size: ${emitBuffer.size}")

                Timber.tag(LOG_TAG).d("Sending event: $item")

                socketService?.sendEvent(item)

                iterator.remove()
            }
        }
    }

    /**
     * The duplicate check uses list equality, so passing the same lambda instance twice keeps a
     * single entry while two separate lambdas with the same body are both kept.
     */
    fun addListener(eventType: SocketServerEventType, listener: (SocketServerEventModel) -> Unit) {
        synchronized(eventListeners) {
            if (eventListeners[eventType] == null) {
                eventListeners[eventType] = ArrayList()
            }
            val listeners = eventListeners.getValue(eventType)
            if (listeners.indexOf(listener) == -1) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Does nothing when a socket already exists or no auth token is stored; a still-running
     * earlier connect job is cancelled before a new one starts.
     */
    fun connect() {
        if (scarlet == null) {
            val token = appPreferencesManager.authToken.get()
            if (token != null) {
                if (connectJob != null && connectJob!!.isActive) {
                    connectJob?.cancel()
                }
                connectJob = coroutineProvider.ioScheduler.launch {
                    try {
                        connectToSocket()
                    } catch (e: Exception) {
                        Timber.tag(LOG_TAG).d("Failed to connect")

                        onError(e)
                    }
                }
            }
        }
    }

    /**
     * Stopping the lifecycle first lets Scarlet close the connection gracefully before the
     * collector is cancelled; calling this when nothing is open is harmless since every step
     * checks for null.
     */
    fun disconnect() {
        socketControlLifecycle?.let {
            it.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        }

        if (eventJob != null && eventJob!!.isActive) {
            eventJob?.cancel()
        }

        if (connectJob != null && connectJob!!.isActive) {
            connectJob?.cancel()
        }

        isConnected = false
        scarlet = null
        socketService = null
        socketControlLifecycle = null
    }

    /**
     * The event is queued before the check, so when connected the whole buffer drains and earlier
     * events are sent before this one.
     */
    fun emit(event: Any) {
        synchronized(emitBuffer) {
            emitBuffer.add(event)
        }
        if (isConnected) {
            processEmitBuffer()
        } else {
            Timber.tag(LOG_TAG).d("Not connected, event buffered")

            Timber.tag(LOG_TAG).d("Buffered event: $event")
        }
    }

    /**
     * The mutable flow is returned as is, so callers can emit into it as well as collect.
     */
    fun getEventsFlow(): MutableSharedFlow<SocketServerEventModel> {
        return eventsFlow
    }

    /**
     * Returned as the mutable state flow, so callers can also set the status.
     */
    fun getSocketStatusFlow(): MutableStateFlow<SocketStatus> {
        return socketStatusFlow
    }

    /**
     * Both checks are needed: the flag follows the open and close events, while scarlet is null
     * once disconnected.
     */
    fun isConnected(): Boolean {
        return scarlet != null && isConnected
    }
}
