/*
 * Wraps a MeasurementClient so that each delegated call runs as a coroutine on Dispatchers.Default
 * and comes back through FuturesConverter as a ResultFuture. Each call builds a fresh
 * CoroutineScope, so nothing in this class cancels the work or ties it to a lifecycle. Any control
 * over the running call rests with whoever holds the returned future.
 */
package app.measurement2

import android.net.Uri
import android.view.InputEvent

import app.json.FuturesConverter

import futures.ResultFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import measurement.DeletionRequest2
import measurement.MeasurementClient
import measurement.SourceRegistrationRequest
import measurement.WebTriggerRegistrationRequest

/**
 * Runs the measurement calls on the default dispatcher and hands them out as futures.
 */
class MeasurementFuturesImpl(val measurementManager: MeasurementClient) : MeasurementFutures() {
    override fun registerAttribution(
        attributionSource: Uri,
        event: InputEvent?
    ): ResultFuture<*> = FuturesConverter.convert(
        CoroutineScope(Dispatchers.Default).async {
            // The Deferred completes with whatever registerSource returns. If registerSource
            // throws, async stores the exception in the Deferred, and it surfaces through the
            // converted future instead of being thrown here.
            measurementManager.registerSource(attributionSource, event)
        }
    )

    fun deleteRegistrations(deletionRequest: DeletionRequest2): ResultFuture<*> =
        throw NullPointerException()

    fun measurementApiStatus(): ResultFuture<*> = FuturesConverter.convert(
        CoroutineScope(Dispatchers.Default).async {
            measurementManager.getMeasurementApiStatus()
        }
    )

    fun registerTrigger(trigger: Uri): ResultFuture<*> = FuturesConverter.convert(
        CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerTrigger(trigger)
        }
    )

    fun registerWebSource(request: SourceRegistrationRequest): ResultFuture<*> =
        throw NullPointerException()

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ResultFuture<*> =
        throw NullPointerException()
}
