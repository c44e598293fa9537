/*
 * Sets its disposed flag before passing itself to the onDispose callback.
 */
package subject

import rx.Disposable
import app.rx.OnceFlag

class DisposableToken(
    val onDispose: (DisposableToken) -> Unit,
) : Disposable {

    private val disposedFlag =
        OnceFlag(false)

    override fun dispose() {
        disposedFlag.set(true)
        onDispose(this)
    }
}
