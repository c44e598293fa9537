// Stand-in for the ad SDK's bundled animation keyframe value (an obfuscated internal that can't be had).
package animation;

import java.util.List;

public class ListKeyframe extends BaseKeyframe {
    public ListKeyframe(List keyframes) {
        super(keyframes);
    }
}
