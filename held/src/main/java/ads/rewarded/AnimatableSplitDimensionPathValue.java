/*
 * Joins two independent keyframe providers, one per axis, into a single path-style value.
 * createKeyframes builds keyframes from each provider and wraps them as x (first) and y (second)
 * in a PathKeyframe.
 */
package ads.rewarded;

import animation.BaseKeyframe;
import animation.PathKeyframe;
import animation.ScalarKeyframe;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final KeyframeListValueProvider first;
    public final KeyframeListValueProvider second;

    public AnimatableSplitDimensionPathValue(KeyframeListValueProvider first, KeyframeListValueProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final BaseKeyframe createKeyframes() {
        Object xAnim = this.first.createKeyframes();
        Object yAnim = this.second.createKeyframes();
        return (BaseKeyframe)(new PathKeyframe((ScalarKeyframe)xAnim, (ScalarKeyframe)yAnim));
    }

    @Override
    public final List getKeyframes() {
        // Two separate axes have no single keyframe list, so callers must use createKeyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isAnimated() {
        // True only when both axes are animated; one static axis makes the whole value report
        // static.
        return this.first.isAnimated() && this.second.isAnimated();
    }
}
