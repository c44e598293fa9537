// Stand-in for the ad SDK's bundled animation keyframe value (an obfuscated internal that can't be had).
package animation;

import java.util.List;

public class PointKeyframe extends BaseKeyframe {
    public final int type;

    public PointKeyframe(int type, List keyframes) {
        super(keyframes);
        this.type = type;
    }
}
