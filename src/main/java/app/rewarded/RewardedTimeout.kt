/*
 * Gives a rewarded-ad flow one pending timeout at a time. scheduleTimeout starts a timer on the
 * injected dispatcher, and after 8 seconds it calls the subclass's onTimeout and then shows a
 * network error. cancelTimeout stops the timer first.
 */
package app.rewarded

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.exec.IoDispatcher
import app.ui.error.AdFlowPresenter
import app.ui.error.RewardedAdType

/**
 * Timeout handler for rewarded ads.
 */
abstract class RewardedTimeout(timeoutDispatcher: IoDispatcher) {
    var timeoutJob: Job? = null

    /**
     * Timeout duration in milliseconds.
     */
    val timeoutMillis = 8_000L

    val timeoutDispatcher: CoroutineDispatcher = timeoutDispatcher

    open fun scheduleTimeout(rewardedType: RewardedAdType, presenter: AdFlowPresenter) {
        // Cancelling first keeps at most one timer alive for each instance.
        timeoutJob?.cancel()

        timeoutJob = CoroutineScope(timeoutDispatcher).launch {
            delay(timeoutMillis)
            onTimeout()
            presenter.showNetworkError()
        }
    }

    fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    abstract fun onTimeout()
    abstract fun onRewardedClosed()

    companion object
}
