/*
 * Coroutine DisposableHandle whose dispose removes a posted Runnable from the host's handler, so
 * the Runnable will not run if it is still pending.
 */
package app.exec;

import kotlinx.coroutines.DisposableHandle;

public final class DisposableHandlerCallback implements DisposableHandle {
    public final Runnable callback;
    public final IoDispatcher host;

    public DisposableHandlerCallback(IoDispatcher ioDispatcher, Runnable block) {
        this.host = ioDispatcher;
        this.callback = block;
    }

    @Override
    public final void dispose() {
        Runnable block = this.callback;
        IoDispatcher ioDispatcher = this.host;
        // removeCallbacks matches by Runnable instance, so the stored block must be the one that
        // was posted.
        ioDispatcher.handler.removeCallbacks(block);
    }
}
