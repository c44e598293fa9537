/*
 * Builds one of several keyframe types from the same content list, chosen by the kind code fixed
 * at construction.
 */
package ads.rewarded;

import animation.BaseKeyframe;
import animation.ListKeyframe;
import animation.PointKeyframe;
import animation.VectorKeyframe;

import java.util.List;

import repository.DataRepository;

public final class ShapeValueProvider extends DataRepository {
    public final int kind;

    public ShapeValueProvider(int kind, List content) {
        // The offset handed to DataRepository is always 1, whatever the kind.
        super(content, 1);
        this.kind = kind;
    }

    @Override
    public final BaseKeyframe createKeyframes() {
        // Kinds 0 and 2 give PointKeyframe variants 0 and 1, kinds 1, 3 and 4 give VectorKeyframe
        // variants 0 to 2, 5 gives ListKeyframe, others fall back to PointKeyframe 2; kind 3
        // yields VectorKeyframe(1, content).
        switch (kind) {
            case 0: return new PointKeyframe(0, (List) content);
            case 1: return new VectorKeyframe(0, (List) content);
            case 2: return new PointKeyframe(1, (List) content);
            case 3: return new VectorKeyframe(1, (List) content);
            case 4: return new VectorKeyframe(2, (List) content);
            case 5: return new ListKeyframe((List) content);
            default: return new PointKeyframe(2, (List) content);
        }
    }
}
