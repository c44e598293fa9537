/*
 * Turns the content held by DataRepository into a new ScalarKeyframe on each createKeyframes call.
 */
package ads.rewarded;

import animation.BaseKeyframe;
import animation.ScalarKeyframe;

import java.util.List;

import repository.DataRepository;

public final class KeyframeListValueProvider extends DataRepository {
    @Override
    public final BaseKeyframe createKeyframes() {
        // content must be a List; any other type fails here with ClassCastException.
        return new ScalarKeyframe((List) content);
    }

    public KeyframeListValueProvider(Object content, int offset) {
        super(content, offset);
    }
}
