/*
 * Lists the three states a socket connection can report.
 */
package com.qualeren.domain.model.socket

enum class SocketStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
