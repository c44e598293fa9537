/*
 * Read side of a serialization format: callers pull primitives, enum indices and not-null marks
 * one at a time, and open a CompositeDecoder for each structure.
 */
package app.serialization

import app.di.Deserializer
import fv.Descriptor

interface Decoder {
    fun beginStructure(descriptor: Descriptor): CompositeDecoder
    fun decodeInt(): Int
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeString(): String
    fun decodeLong(): Long
    fun decodeShort(): Short
    fun decodeByte(): Byte
    fun decodeBoolean(): Boolean
    fun decodeChar(): Char
    fun decodeNotNullMark(): Boolean
    /**
     * By default the deserializer pulls its values back out of this same decoder.
     */
    fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T = deserializer.deserialize(this)
    fun decodeEnumeration(descriptor: Descriptor): Int
    fun decodeInlineElement(descriptor: Descriptor): Decoder
}
