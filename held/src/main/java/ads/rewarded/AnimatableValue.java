package ads.rewarded;

import animation.BaseKeyframe;

import java.util.List;

/**
 * Source of keyframe animation; an implementation may reject getKeyframes and offer only
 * createKeyframes.
 */
public interface AnimatableValue {
    BaseKeyframe createKeyframes();

    List getKeyframes();

    boolean isAnimated();

}
