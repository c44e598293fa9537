/*
 * Contract for values that build keyframes, list them, and report animation.
 */
package ads.rewarded;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    BaseKeyframeAnimation createKeyframes();

    List getKeyframes();

    boolean isAnimated();

}
