package app.json

/**
 * The text a JSON writer has produced so far: [array] holds it up to [size] and grows as text is
 * added.
 */
class JsonWriterBuffer {
    var array = CharArray(128)
    var size = 0

    fun write(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    /**
     * Makes room for [additional] more chars after [oldSize], at least doubling the array when it
     * grows, and gives back [oldSize].
     */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newSize = oldSize + additional
        if (array.size <= newSize) {
            array = array.copyOf(newSize.coerceAtLeast(oldSize * 2))
        }
        return oldSize
    }
}
