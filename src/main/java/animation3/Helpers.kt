package animation3

/** Helpers of the merged decompiled classes. */
object Helpers {
    /** The error thrown for a mode or case value that no branch handles. */
    @JvmStatic
    fun unsupportedCase(value: Any?): RuntimeException = IllegalStateException("Unsupported case: $value")

    /** The error a merged comparator's always-failing mode throws when its first value is null (a guess). */
    @JvmStatic
    fun failureFor(value: Any?): RuntimeException = NullPointerException("Compared with null: $value")

    /** A StringBuilder's capacity as the decompiled string concatenations compute it: the text's length plus the others. */
    @JvmStatic
    fun addLength(extra: Int, length: Int, text: String?): Int = text.toString().length + extra + length
}
