// Part of the stand-in for the app's backend server, which can't be had here: the sync socket
// (wss://.../ws/own_channel?jwt=...). A minimal WebSocket endpoint: it accepts a signed-in user's
// connection, closes one with an unknown token with code 4001, and sends text events to a user.
package server

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class SocketHub(private val userOf: (String) -> String?) {

    private class Client(val email: String, val socket: Socket) {
        fun frame(opcode: Int, payload: ByteArray) = synchronized(this) {
            val out: OutputStream = socket.getOutputStream()
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }
    }

    /**
     * Listens on plain TCP on the loopback address, at a port the system picks and that port
     * reports. Unlike the wss endpoint this stands in for, no TLS runs here, so a client must
     * connect without TLS and from the same machine.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = CopyOnWriteArrayList<Client>()

    val port: Int get() = server.localPort

    fun start() {
        thread(isDaemon = true, name = "SocketHub") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    fun stop() {
        clients.forEach { runCatching { it.frame(0x8, close(1001)); it.socket.close() } }
        server.close()
    }

    fun send(email: String, text: String) {
        clients.filter { it.email == email }.forEach { client ->
            runCatching { client.frame(0x1, text.toByteArray(Charsets.UTF_8)) }.onFailure { clients.remove(client) }
        }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val request = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val jwt = request.firstOrNull()?.substringAfter("jwt=", "")?.substringBefore(' ')?.substringBefore('&') ?: ""
        val key = request.firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim()
        if (key == null) {
            socket.close()
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        val client = Client(userOf(jwt) ?: "", socket)
        // Listed before the handshake answer, so an event sent once the app sees the socket open
        // reaches it.
        if (client.email.isNotEmpty()) clients.add(client)
        socket.getOutputStream().apply {
            write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            flush()
        }
        if (client.email.isEmpty()) {
            // The close code the app reads as "token rejected, refresh it"; the client's close
            // frame is then awaited below.
            runCatching { client.frame(0x8, close(4001)) }
        }
        try {
            // Reads the client's frames (masked) until it closes; pings get pongs.
            while (true) {
                val first = input.readUnsignedByte()
                var length = (input.readUnsignedByte() and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong()
                if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (first and 0x0f) {
                    0x8 -> { if (client.email.isNotEmpty()) client.frame(0x8, payload); break }
                    0x9 -> client.frame(0xA, payload)
                }
            }
        } catch (_: Exception) {
        } finally {
            clients.remove(client)
            runCatching { socket.close() }
        }
    }

    private fun close(code: Int) = byteArrayOf((code shr 8).toByte(), (code and 0xff).toByte())

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }
}
