package app.zoom.engine;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the zoom engine's scale and the bounds layers it applies. */
public class Transform {
    public float scale = 1f;
    private final List<BoundsLayer> layers = new ArrayList<>();

    public void addLayer(BoundsLayer layer) {
        if (!layers.contains(layer)) layers.add(layer);
    }

    public boolean hasLayer(BoundsLayer layer) {
        return layers.contains(layer);
    }
}
