package app.escape

/**
 * How a JSON string escapes the characters below 93: the control characters, '"' and '\'.
 */
object EscapeTables {
    /** The escape text of each character that has one ("\n", "\u001f" ...); null for the rest. */
    val strings: Array<String?> = arrayOfNulls<String>(93).also {
        for (c in 0..0x1f) it[c] = "\\u" + c.toString(16).padStart(4, '0')
        for ((c, e) in shortEscapes) it[c.code] = "\\$e"
    }

    /**
     * 0: the character is written as is; 1: it is written as its [strings] entry; else the
     * character written after a backslash.
     */
    val markers: ByteArray = ByteArray(93).also {
        for (c in 0..0x1f) it[c] = 1
        for ((c, e) in shortEscapes) it[c.code] = e.code.toByte()
    }

    private val shortEscapes
        get() = listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')
}
