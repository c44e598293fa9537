/*
 * Bundles the animatable properties of one shape: a position value, providers for opacity, fill,
 * mask, trim, stroke, scale and rotation, and a SceneTagLoadAction. Every field is final and set
 * once in the constructor, so callers read the parts directly from the public fields.
 * createContent, required by ShapeContent, returns null here, so no content node is built from
 * this holder.
 */
package ads.rewarded;

import animation.content.ContentNode;
import animation.model.LayerModel;
import animation.shape.ShapeContent;
import animation.value.RenderOptions;

public final class AnimatableShapeData implements ShapeContent {
    public final AnimatableValue position;
    public final ShapeValueProvider opacity;
    public final KeyframeListValueProvider fill;
    public final KeyframeListValueProvider mask;
    public final KeyframeListValueProvider trim;
    public final ShapeValueProvider stroke;
    public final KeyframeListValueProvider scale;
    public final KeyframeListValueProvider rotation;
    public final SceneTagLoadAction shapeData;

    /**
     * Parameter order differs from field order (stroke before trim, rotation before scale), so
     * arguments must follow this signature, not the field list.
     */
    public AnimatableShapeData(SceneTagLoadAction shapeData, AnimatableValue position, ShapeValueProvider opacity,
                        KeyframeListValueProvider fill, ShapeValueProvider stroke, KeyframeListValueProvider trim,
                        KeyframeListValueProvider mask, KeyframeListValueProvider rotation, KeyframeListValueProvider scale) {
        this.shapeData = shapeData;
        this.position = position;
        this.opacity = opacity;
        this.fill = fill;
        this.stroke = stroke;
        this.trim = trim;
        this.mask = mask;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    public final ContentNode createContent(LayerModel layerModel, RenderOptions options) {
        return (ContentNode)null;
    }
}
