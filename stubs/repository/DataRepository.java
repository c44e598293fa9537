// Stand-in for the ad SDK's bundled animatable value base (an obfuscated internal that can't be had):
// it keeps the parsed content and builds its keyframe value on demand.
package repository;

import animation.BaseKeyframe;

public abstract class DataRepository {
    protected final Object content;
    protected final int offset;

    public DataRepository(Object content, int offset) {
        this.content = content;
        this.offset = offset;
    }

    public abstract BaseKeyframe createKeyframes();
}
