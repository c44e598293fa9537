/*
 * Wraps a subclass's producer in UseCaseResult values. fetchResult and fetchResultWith run fetch
 * or process on coroutineDispatcher and return any Exception as an error result. produceFlow and
 * safeFlow wrap each emitted value and turn a failure of the returned flow into one final error
 * result. A hook that isn't overridden throws UnsupportedOperationException, which the two suspend
 * wrappers return as an error result.
 */
package app.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

abstract class DispatchedSource(val coroutineDispatcher: CoroutineDispatcher) {
    // A source overrides the one form it serves; the others are not for it.
    open suspend fun fetch(): Any? = throw UnsupportedOperationException()
    open suspend fun process(input: Any?): Any? = throw UnsupportedOperationException()
    open fun flowSource(): Flow<*> = throw UnsupportedOperationException()
    open fun flowFor(input: Any?): Flow<*> = throw UnsupportedOperationException()

    suspend fun fetchResult(): UseCaseResult = try {
        withContext(coroutineDispatcher) {
            UseCaseResult(fetch())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        UseCaseResult(error = e)
    }

    /**
     * Runs [process] with [input] on [coroutineDispatcher]. Returns [UseCaseResult].
     */
    suspend fun fetchResultWith(input: Any?): UseCaseResult = try {
        withContext(coroutineDispatcher) {
            UseCaseResult(process(input))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        UseCaseResult(error = e)
    }

    /**
     * Collects [flowFor] inside a channel flow; a failure is sent as an error [UseCaseResult].
     */
    fun produceFlow(input: Any?): Flow<*> = channelFlow<UseCaseResult> {
        // catch only sees errors raised by the returned flow, and any exception from calling
        // flowFor itself escapes the channel flow.
        flowFor(input)
            .catch { e -> send(UseCaseResult(error = e as? Exception ?: Exception(e))) }
            .collect { send(UseCaseResult(it)) }
    }

    /**
     * flowSource runs when safeFlow is called, and flowOn moves collection, map and catch onto
     * coroutineDispatcher.
     */
    fun safeFlow(): Flow<*> = flowSource()
        .map { UseCaseResult(it) }
        .catch { e -> emit(UseCaseResult(error = e as? Exception ?: Exception(e))) }
        .flowOn(coroutineDispatcher)
}
