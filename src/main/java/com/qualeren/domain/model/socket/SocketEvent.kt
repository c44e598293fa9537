/*
 * Generic contract exposing one read-only payload of covariant type T.
 */
package com.qualeren.domain.model.socket

interface SocketEvent<out T> {
    val data: T
}
