package app.flow

/**
 * Wrapper for pipeline output: data or exception.
 */
class UseCaseResult(data: Any? = null, val error: Exception? = null) {
    var data: Any? = data

    /**
     * Dispatches the result: [onData] if data present, [onError] if exception.
     */
    suspend fun onResult(
        onData: suspend (Any?) -> Any?,
        onError: (suspend (Exception) -> Unit)? = null
    ): UseCaseResult {
        // An error with no onError handler falls through to the data check, so with null data
        // nothing is called.
        if (error != null && onError != null) {
            onError(error)
        } else if (data != null) {
            onData(data)
        } else {
            onError?.invoke(Exception("Unexpected exception in UseCaseResult: data=null and error=null"))
        }
        // Returns the same instance so calls can be chained.
        return this
    }

    override fun toString(): String =
        if (error != null) "Error[exception=$error]"
        else "Success[data=$data]"
}
