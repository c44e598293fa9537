package animation3

/** Helpers of the merged decompiled classes. */
object Helpers {
    /** The error thrown for a mode or case value that no branch handles. */
    @JvmStatic
    fun unsupportedCase(value: Any?): RuntimeException = IllegalStateException("Unsupported case: $value")
}
