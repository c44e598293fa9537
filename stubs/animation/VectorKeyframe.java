// Stand-in for the ad SDK's bundled animation keyframe value (an obfuscated internal that can't be had).
package animation;

import java.util.List;

public class VectorKeyframe extends BaseKeyframe {
    public final int type;

    public VectorKeyframe(int type, List keyframes) {
        super(keyframes);
        this.type = type;
    }
}
