// Stand-in for RxJava's terminal-state marker under the name the copied error accumulator
// (app.rx.ErrorAccumulator) reads: it is RxJava's own ExceptionHelper.TERMINATED.
package sentinels;

import io.reactivex.internal.util.ExceptionHelper;

public final class Sentinels {
    public static final Throwable terminated = ExceptionHelper.TERMINATED;

    private Sentinels() {
    }
}
