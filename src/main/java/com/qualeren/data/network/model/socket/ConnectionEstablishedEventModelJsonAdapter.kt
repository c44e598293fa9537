/*
 * Converts ConnectionEstablishedEventModel to and from JSON with Moshi, using "Websocket
 * connection successful!" as the only recognized object key. Reading matches each key against a
 * prebuilt options table and hands the value to a string adapter taken once from the Moshi
 * instance. It checks only after the object closes that the key appeared. Writing emits that key
 * with the text.
 */
package com.qualeren.data.network.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The generated JsonAdapter for [ConnectionEstablishedEventModel].
 *
 * @see com.qualeren.data.network.model.socket.ConnectionEstablishedEventModel
 */
class ConnectionEstablishedEventModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConnectionEstablishedEventModel>() {
  /**
   * Index 0 stands for the text field; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Websocket connection successful!")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): ConnectionEstablishedEventModel {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
                // An explicit JSON null throws here at once instead of leaving text unset.
                text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "Websocket connection successful!", reader)
            }
        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
      }
    }
    reader.endObject()
    // If the key never appeared, text is still null and construction throws a missing-property
    // error; a repeated key keeps its last value.
    return ConnectionEstablishedEventModel(
        text = text ?: throw Util.missingProperty("text", "Websocket connection successful!",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConnectionEstablishedEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Websocket connection successful!")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ConnectionEstablishedEventModel").append(')') }
}
