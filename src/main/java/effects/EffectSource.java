/*
 * Turns an observer into a disposable handle; also exposes state and disposal.
 */
package effects;

import streams.Observer;
import streams.Disposable;

public interface EffectSource {
    Disposable createEffect(Observer observer);

    Object getState();

    void dispose();
}
