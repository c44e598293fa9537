/*
 * Suspends a BillingManager until the Play billing client reports that its setup has finished. It
 * builds a new client whose purchase updates go to onPurchasesUpdated. Before connecting, it
 * submits a task to the shared task queue, but only when no other task is pending. The coroutine
 * resumes only from the setup callback, which sets connected and ready from the response code. A
 * disconnect callback does nothing.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import core.AppServices
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BillingManager.connect(context: Context): Unit =
    suspendCancellableCoroutine { cont ->
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener { result, purchases ->
                onPurchasesUpdated(result, purchases)
            }
            .build()
        val taskQueue = AppServices.instance.taskQueue
        val task = Runnable { taskQueue.runPending() }
        // Submit the task only when no other task is pending; clear it again if submitting fails
        val scheduled = synchronized(taskQueue.lock) {
            if (taskQueue.pending != null) {
                false
            } else {
                taskQueue.pending = task
                true
            }
        }
        if (scheduled) {
            try {
                taskQueue.executor.execute(task)
            } catch (e: Throwable) {
                // If execute throws, pending is cleared only while it still holds this task, so a
                // task set by another caller stays, and the error propagates out of the coroutine.
                synchronized(taskQueue.lock) {
                    if (taskQueue.pending === task) {
                        taskQueue.pending = null
                    }
                }
                throw e
            }
        }
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // ready copies connected, so both become true only on an OK response code and both
                // become false otherwise.
                connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                ready = connected
                // Skips resuming when the coroutine has already been cancelled.
                if (cont.isActive) {
                    cont.resume(Unit)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
