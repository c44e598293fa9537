/*
 * Keyframe with one fixed value and an empty keyframe list; reads always go through the callback's
 * wrapWithSource, and progress changes are stored without notifying.
 */
package animation;

import java.util.Collections;

import app.dispatch.DispatchHolder;
import animation2.Keyframe;

public final class StaticKeyframe<T> extends BaseKeyframe<T> {
    public final T value;

    public StaticKeyframe(T value, DispatchHolder callback) {
        super(Collections.emptyList());
        this.setCallback(callback);
        this.value = value;
    }

    @Override
    public final float getEndProgress() {
        return 1.0F;
    }

    @Override
    public final void notifyUpdate() {
        if (this.callback != null) {
            super.notifyUpdate();
        }
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The callback must be set, since unlike notifyUpdate this does not check it for null.
     */
    @Override
    public final T getValue() {
        return this.callback.wrapWithSource(this.value, this.value);
    }

    @Override
    public final T getValueAt(Keyframe<T> keyframe, float interpolatedKeyframeProgress) {
        return (T) this.getValue();
    }
}
