/*
 * Runs one startup step for the splash, chosen by kind, and calls proceedIfReady once that step is
 * done.
 */
package app.splash2

import com.qualeren.app.presentation.splash.SplashPresenter
import app.usecase2.DelayRequest
import app.usecase2.TimeoutRequest

suspend fun splashStartupCoroutine(
    kind: Int,
    presenter: SplashPresenter,
    remaining: Long,
) {
    when (kind) {
        0 -> {
            // Kind 0 records a timeout of the given length, and success and failure both lead to
            // proceedIfReady.
            presenter.startupConfigStoreLazy.value.fetchResultWith(TimeoutRequest(remaining)).onResult(
                { presenter.proceedIfReady() },
                { presenter.proceedIfReady() },
            )
        }

        else -> {
            presenter.startupConfigSourceLazy.value.fetchResultWith(DelayRequest(remaining)).onResult(
                { config ->
                    presenter.startupConfig = config
                    presenter.proceedIfReady()
                },
                {
                    // timeOutRequest serves as an absolute deadline in milliseconds. If it lies
                    // 1500 ms ahead, the load is retried with 1500, and once it has passed, the
                    // error goes to processError.
                    val remainingTimeout = presenter.timeOutRequest - System.currentTimeMillis()
                    if (remainingTimeout > 0) {
                        splashStartupCoroutine(1, presenter, remainingTimeout)
                    } else {
                        presenter.processError(it)
                    }
                },
            )
        }
    }
}
