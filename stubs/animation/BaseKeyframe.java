// Stand-ins for the ad SDK's bundled animation keyframe values (obfuscated internals that can't be had).
package animation;

import java.util.List;

public class BaseKeyframe {
    public final List keyframes;

    public BaseKeyframe(List keyframes) {
        this.keyframes = keyframes;
    }
}
