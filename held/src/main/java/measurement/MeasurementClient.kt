/*
 * Exposes Android's measurement API as suspend overrides of a base class. Status lookup, source
 * registration and trigger registration each suspend a cancellable coroutine, and the platform
 * callback built from that continuation resumes it.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) : com.bumptech.glide.c_2(15) {
    /**
     * Looked up once when the client is built and shared by every call.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    override suspend fun N(deletionRequest: DeletionRequest2) {
        suspendCancellableCoroutine<Unit> {
            DeletionRequest.Builder()
            throw NullPointerException()
        }
    }

    /**
     * The continuation is wrapped by e3.e_2 as the outcome receiver, so the status is returned
     * only when the platform reports it.
     */
    override suspend fun O(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            manager.getMeasurementApiStatus(m.a_2(1), e3.e_2(continuation))
        }
    }

    /**
     * motionEvent may be null, which the platform treats as a view source rather than a click.
     */
    override suspend fun P(uri: Uri, motionEvent: InputEvent?) {
        suspendCancellableCoroutine<Any?> { continuation ->
            manager.registerSource(uri, motionEvent, m.a_2(1), e3.e_2(continuation))
        }
    }

    /**
     * Suspends in the same way as source registration, with no input event.
     */
    override suspend fun Q(uri: Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            manager.registerTrigger(uri, m.a_2(1), e3.e_2(continuation))
        }
    }

    override suspend fun R(webSourceRegistrationRequest: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    override suspend fun S(webTriggerRegistrationRequest: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

}
