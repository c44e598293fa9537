package app.exec;

import su.k2_2;
import su.q0_2;

/**
 * Disposal removes this exact block from the host's handler. The host and block are fixed at
 * construction.
 */
public final class DisposableHandlerCallback implements q0_2 {
    public final k2_2 callback;
    public final IoDispatcher host;

    public DisposableHandlerCallback(IoDispatcher ioDispatcher, k2_2 block) {
        this.host = ioDispatcher;
        this.callback = block;
    }

    @Override
    public final void dispose() {
        k2_2 block = this.callback;
        IoDispatcher ioDispatcher = this.host;
        ioDispatcher.handler.removeCallbacks(block);
    }
}
