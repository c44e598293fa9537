/*
 * Maps a numeric event id to its type by a linear scan; a null or unknown id yields null.
 */
package com.qualeren.data.network.socket

enum class SocketServerEventType(val id: Int) {
  TEXT(0),
  SYSTEM(1),
  SYNC_UPDATE(2);

  companion object {

    fun get(id: Int?): SocketServerEventType? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }
  }
}
