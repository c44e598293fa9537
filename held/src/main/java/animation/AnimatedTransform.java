/*
 * Turns a set of optional animated properties (anchor, position, scale, rotation, skew, skew axis,
 * opacity and start/end opacity) into an Android Matrix for the current frame. The constructor
 * builds keyframes from the source data. addAnimations and addUpdateListener then hook those
 * keyframes into a collector and a listener. setValueCallback overrides single properties later,
 * creating fixed keyframes where none exist. getMatrix composes the full transform from current
 * values, while getMatrixAt builds a progress-scaled version of position, scale and rotation, and
 * both write into one shared matrix.
 */
package animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.dispatch.DispatchHolder;
import layers.AnimationCollector;
import ads.rewarded.AnimatableShapeData;
import properties.AnimatableProperties;
import animation2.ScaleXY;

public final class AnimatedTransform {
    /**
     * Reset and rebuilt in place by getMatrix and getMatrixAt, which both return this same
     * instance, so a caller keeping it sees the next rebuild.
     */
    public final Matrix matrix;
    public BaseKeyframe<Integer> opacity;
    public final BaseKeyframe<Float> startOpacity;
    public final BaseKeyframe<Float> endOpacity;
    public BaseKeyframe<PointF> anchorPoint;
    public BaseKeyframe<PointF> position;
    public BaseKeyframe<ScaleXY> scale;
    public BaseKeyframe<Float> rotation;
    public final ScalarKeyframe skew;
    public final ScalarKeyframe skewAxis;

    /**
     * Scratch state for the skew step, allocated only when skew exists; getMatrix touches it only
     * inside its skew != null branch.
     */
    public final Matrix skewMatrixX;
    public final Matrix skewMatrixY;
    public final Matrix skewMatrixZ;
    public final float[] skewValues;

    /**
     * Source fields map to keyframes as written below, for example scale from the source's
     * opacity, rotation from fill, skew from rotation and skewAxis from scale; an absent source
     * field leaves its keyframe null.
     */
    public AnimatedTransform(AnimatableShapeData animatableTransform) {
        this.matrix = new Matrix();
        this.anchorPoint = animatableTransform.shapeData == null ? null : animatableTransform.shapeData.createKeyframes();
        this.position = animatableTransform.position == null ? null : animatableTransform.position.createKeyframes();
        this.scale = animatableTransform.opacity == null ? null : animatableTransform.opacity.createKeyframes();
        this.rotation = animatableTransform.fill == null ? null : animatableTransform.fill.createKeyframes();
        this.skew = (ScalarKeyframe)(animatableTransform.rotation == null ? null : animatableTransform.rotation.createKeyframes());
        if (this.skew != null) {
            this.skewMatrixX = new Matrix();
            this.skewMatrixY = new Matrix();
            this.skewMatrixZ = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrixX = null;
            this.skewMatrixY = null;
            this.skewMatrixZ = null;
            this.skewValues = null;
        }

        this.skewAxis = (ScalarKeyframe)(animatableTransform.scale == null ? null : animatableTransform.scale.createKeyframes());
        // Without a stroke source, opacity keeps its default null, because the field is not final
        // and this branch has no else.
        if (animatableTransform.stroke != null) {
            this.opacity = animatableTransform.stroke.createKeyframes();
        }

        if (animatableTransform.trim != null) {
            this.startOpacity = animatableTransform.trim.createKeyframes();
        } else {
            this.startOpacity = null;
        }

        if (animatableTransform.mask != null) {
            this.endOpacity = animatableTransform.mask.createKeyframes();
        } else {
            this.endOpacity = null;
        }

    }

    /**
     * Passes all nine keyframes, including null ones, unlike addUpdateListener, which skips nulls.
     */
    public final void addAnimations(AnimationCollector animationCollector) {
        animationCollector.add(this.opacity);
        animationCollector.add(this.startOpacity);
        animationCollector.add(this.endOpacity);
        animationCollector.add(this.anchorPoint);
        animationCollector.add(this.position);
        animationCollector.add(this.scale);
        animationCollector.add(this.rotation);
        animationCollector.add(this.skew);
        animationCollector.add(this.skewAxis);
    }

    /**
     * Attaches one listener to every present keyframe; a keyframe that setValueCallback creates
     * afterwards is not covered by an earlier call.
     */
    public final void addUpdateListener(AnimationListener listener) {
        if (this.opacity != null) {
            this.opacity.addUpdateListener(listener);
        }

        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(listener);
        }

        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(listener);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.addUpdateListener(listener);
        }

        if (this.position != null) {
            this.position.addUpdateListener(listener);
        }

        if (this.scale != null) {
            this.scale.addUpdateListener(listener);
        }

        if (this.rotation != null) {
            this.rotation.addUpdateListener(listener);
        }

        if (this.skew != null) {
            this.skew.addUpdateListener(listener);
        }

        if (this.skewAxis != null) {
            this.skewAxis.addUpdateListener(listener);
        }

    }

    /**
     * Returns true once the callback is installed. Anchor point, position, scale, rotation and
     * opacity get a StaticKeyframe when missing, so they always succeed. Start/end opacity, skew
     * and skew axis accept a callback only if their keyframe exists. POSITION_X and POSITION_Y
     * succeed only when position is a PathKeyframe, otherwise they fall through to false, as does
     * any unknown target.
     */
    public final boolean setValueCallback(Object target, DispatchHolder callback) {
        if (target == AnimatableProperties.ANCHOR_POINT) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new StaticKeyframe(new PointF(), callback);
            } else {
                this.anchorPoint.setCallback(callback);
            }
        } else if (target == AnimatableProperties.POSITION) {
            if (this.position == null) {
                this.position = new StaticKeyframe(new PointF(), callback);
            } else {
                this.position.setCallback(callback);
            }
        } else {
            BaseKeyframe rotationKeyframe;
            if (target == AnimatableProperties.POSITION_X) {
                if (this.position instanceof PathKeyframe) {
                    ((PathKeyframe) this.position).xValueCallback = callback;
                    return true;
                }
            }
            if (target == AnimatableProperties.POSITION_Y) {
                if (this.position instanceof PathKeyframe) {
                    ((PathKeyframe) this.position).yValueCallback = callback;
                    return true;
                }
            }
            if (target == AnimatableProperties.SCALE) {
                if (this.scale == null) {
                    this.scale = new StaticKeyframe(new ScaleXY(), callback);
                } else {
                    this.scale.setCallback(callback);
                }
            } else if (target == AnimatableProperties.ROTATION) {
                if (this.rotation == null) {
                    this.rotation = new StaticKeyframe(0.0F, callback);
                } else {
                    this.rotation.setCallback(callback);
                }
            } else if (target == Integer.valueOf(3)) {
                // the opacity key is the boxed integer 3, compared by identity
                if (this.opacity == null) {
                    this.opacity = new StaticKeyframe(100, callback);
                } else {
                    this.opacity.setCallback(callback);
                }
            } else {
                if (target == AnimatableProperties.START_OPACITY) {
                    if (this.startOpacity != null) {
                        this.startOpacity.setCallback(callback);
                        return true;
                    }
                }

                if (target == AnimatableProperties.END_OPACITY) {
                    if (this.endOpacity != null) {
                        this.endOpacity.setCallback(callback);
                        return true;
                    }
                }

                if (target == AnimatableProperties.SKEW) {
                    rotationKeyframe = this.skew;
                    if (rotationKeyframe != null) {
                        rotationKeyframe.setCallback(callback);
                        return true;
                    }
                }

                if (target == AnimatableProperties.SKEW_AXIS) {
                    rotationKeyframe = this.skewAxis;
                    if (rotationKeyframe != null) {
                        rotationKeyframe.setCallback(callback);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Zeroes the shared nine-slot array before each skew matrix is written; it needs skewValues to
     * be allocated, which happens only when skew exists.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewValues[i] = 0.0F;
        }
    }

    /**
     * The pre-operations are issued outermost first, so a point is transformed in reverse: anchor
     * offset, scale, skew, rotation, then position. Example: with anchor (5,0), position (10,0)
     * and nothing else, point (5,0) moves to (0,0) and then to (10,0). Zero offsets, zero rotation
     * and unit scale are skipped.
     */
    public final Matrix getMatrix() {
        matrix.reset();
        PointF pointF;
        if (position != null) {
            pointF = (PointF)position.getValue();
            if (pointF.x != 0.0F || pointF.y != 0.0F) {
                matrix.preTranslate(pointF.x, pointF.y);
            }
        }

        float skewCos, skewSin, rotationValue;
        if (this.rotation != null) {
            // A StaticKeyframe supplies the angle through getValue; any other rotation keyframe
            // must be a ScalarKeyframe or the cast throws.
            if (rotation instanceof StaticKeyframe) {
                rotationValue = (float)this.rotation.getValue();
            } else {
                rotationValue = ((ScalarKeyframe)this.rotation).getScalarValue();
            }
            if (rotationValue != 0.0F) {
                matrix.preRotate(rotationValue);
            }
        }

        if (skew != null) {
            // The axis enters as 90 minus its angle, and with no skewAxis the defaults cos 0 and
            // sin 1 equal an axis of 0 degrees, since cos 90 is 0 and sin 90 is 1.
            skewCos = skewAxis == null ? 0.0F : (float) Math.cos(Math.toRadians(-skewAxis.getScalarValue() + 90.0F));
            skewSin = skewAxis == null ? 1.0F : (float) Math.sin(Math.toRadians(-skewAxis.getScalarValue() + 90.0F));
            // tangent of the skew angle
            rotationValue = (float)Math.tan(Math.toRadians(skew.getScalarValue()));
            resetSkewValues();
            // Slots follow Android's row-major 3x3 layout: 0 scaleX, 1 skewX, 3 skewY, 4 scaleY, 8
            // the last perspective entry; for axis 0 this gives [0,1,0; -1,0,0; 0,0,1].
            skewValues[0] = skewCos;
            skewValues[1] = skewSin;
            skewValues[3] = -skewSin;
            skewValues[4] = skewCos;
            skewValues[8] = 1f;
            skewMatrixX.setValues(skewValues);

            resetSkewValues();
            skewValues[0] = 1f;
            // The tangent in slot 3 shears y by tan(skew) times x, so a 45 degree skew moves point
            // (1,0) to (1,1).
            skewValues[3] = rotationValue;
            skewValues[4] = 1f;
            skewValues[8] = 1f;
            skewMatrixY.setValues(skewValues);

            resetSkewValues();
            skewValues[0] = skewCos;
            skewValues[1] = -skewSin;
            skewValues[3] = skewSin;
            skewValues[4] = skewCos;
            skewValues[8] = 1f;
            skewMatrixZ.setValues(skewValues);

            // rotate onto the skew axis, tilt, then rotate back
            skewMatrixY.preConcat(skewMatrixX);
            // Y preconcatenated with X, then Z with that product, gives Z·Y·X, so a point meets X
            // first and Z last.
            skewMatrixZ.preConcat(skewMatrixY);
            matrix.preConcat(skewMatrixZ);
        }

        if (scale != null) {
            ScaleXY scaleTransform = scale.getValue();
            if (scaleTransform.scaleX != 1f || scaleTransform.scaleY != 1) {
                matrix.preScale(scaleTransform.scaleX, scaleTransform.scaleY);
            }
        }

        if (anchorPoint != null) {
            pointF = (PointF)anchorPoint.getValue();
            if (pointF.x != 0.0F || pointF.y != 0.0F) {
                matrix.preTranslate(-pointF.x, -pointF.y);
            }
        }

        return matrix;
    }

    /**
     * Reuses the same matrix. Position scales linearly with progress, scale is raised to the power
     * of progress so it grows geometrically from 1, and rotation scales linearly around the anchor
     * point. Skew and the anchor offset are not applied.
     */
    public final Matrix getMatrixAt(float currentProgress) {
        PointF mPosition = this.position == null ? null : this.position.getValue();
        ScaleXY mScale = this.scale == null ? null : this.scale.getValue();
        this.matrix.reset();
        if (mPosition != null) {
            // Example: position (100,40) at progress 0.25 translates by (25,10).
            matrix.preTranslate(mPosition.x * currentProgress, mPosition.y * currentProgress);
        }

        if (mScale != null) {
            // Example: scaleX 4 at progress 0.5 gives 4^0.5 = 2, and progress 0 gives 1 for any
            // scale.
            double scaleFactor = Math.pow(mScale.scaleX, currentProgress);
            double scaleFactor2 = Math.pow(mScale.scaleY, currentProgress);
            this.matrix.preScale((float)scaleFactor, (float)scaleFactor2);
        }

        if (this.rotation != null) {
            float rotation = (Float)this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : (PointF)this.anchorPoint.getValue();
            // Example: 90 degrees at progress 0.5 rotates 45 degrees about the anchor, or about
            // the origin when there is no anchor.
            matrix.preRotate(rotation * currentProgress, anchorPoint != null ? anchorPoint.x : 0.0F, anchorPoint != null ? anchorPoint.y : 0.0F);
        }

        return matrix;
    }
}
