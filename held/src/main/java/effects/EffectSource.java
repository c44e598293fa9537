package effects;

import state.Observer;
import state.Subscription;

/**
 * State that can be read directly or followed through a subscription.
 */
public interface EffectSource {
    Subscription subscribe(Observer observer);

    Object getState();

    void dispose();
}
