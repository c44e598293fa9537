/*
 * Reads and writes SocketServerEventModel as a JSON object with the keys createdAt, messageType,
 * text and body. Each value goes through a type-specific adapter fetched once from Moshi at
 * construction. fromJson gathers values into nullable locals in whatever order the keys arrive and
 * skips unknown keys. It builds the model only after the object closes, so a missing field fails
 * at that point. toJson always writes all four keys in the fixed order shown.
 */
package com.qualeren.data.network.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The generated JsonAdapter for [SocketServerEventModel].
 *
 * @see com.qualeren.data.network.model.socket.SocketServerEventModel
 */
class SocketServerEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<SocketServerEventModel>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "messageType", "text",
      "body")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "messageType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * The map's value type is given as boxed Integer because Java generic type arguments cannot be
   * primitive.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Integer::class.java), emptySet(), "body")

  override fun fromJson(reader: JsonReader): SocketServerEventModel {
    var createdAt: Long? = null
    var messageType: Int? = null
    var text: String? = null
    var body: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
                // Each branch rejects an explicit JSON null at once; for example {"createdAt":
                // null} fails here rather than at the missing-property check.
                createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                    "createdAt", reader)
            }
        1 -> {
                messageType = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("messageType", "messageType", reader)
            }
        2 -> {
                text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                    reader)
            }
        3 -> {
                body = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                    "body", reader)
            }
        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
      }
    }
    reader.endObject()
    // A field absent from the input leaves its local null, and the elvis checks run in declaration
    // order, so the first absent field is the one reported.
    return SocketServerEventModel(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        messageType = messageType ?: throw Util.missingProperty("messageType", "messageType",
            reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocketServerEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("messageType")
    intAdapter.toJson(writer, value_.messageType)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("body")
    mapOfStringIntAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("SocketServerEventModel").append(')') }
}
