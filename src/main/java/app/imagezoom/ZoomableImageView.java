/*
 * ImageView whose image placement is driven by an ImageController zoom engine. The constructor
 * creates the controller, registers an ImageUpdateListener on it and switches to matrix scaling,
 * and touch events go straight to the controller. onSizeChanged passes the view size minus padding
 * to the controller state and then relayouts. setImageDrawable records the new image size; when
 * both the old and the new size are positive it rescales by their ratio and zooms, otherwise it
 * relayouts. A PositionAnimator is created on first request.
 */
package app.imagezoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.zoom.engine.ZoomEngine;
import app.zoom.engine.ImageController;
import app.zoom.engine.ZoomState;
import app.zoom.engine.Transform;
import app.zoom.engine.BoundsLayer;
import app.zoom.layer.LayerDrawer;
import app.zoom.position.PositionAnimator;
import app.zoom.position.ImageUpdateListener;
import app.zoom.scale.ScaleAnimator;
import app.zoom.view.ZoomableView;

public final class ZoomableImageView extends ImageView implements ZoomableView {

    /**
     * Lazily created in {@link #getPositionAnimator()}.
     */
    public PositionAnimator positionAnimator;

    public final LayerDrawer backgroundLayer = new LayerDrawer(this);

    public final LayerDrawer foregroundLayer = new LayerDrawer(this);

    public final Matrix matrix = new Matrix();

    /**
     * Controller that handles touch events and keeps the image state.
     */
    public ImageController controller;

    @Override
    public ImageController getController() {
        return controller;
    }

    public ZoomableImageView(Context context) {
        super(context, null, 0);
        if (controller == null) {
            controller = new ImageController(this);
        }

        {
            ZoomEngine engine = controller;


            ImageUpdateListener imageUpdateListener = new ImageUpdateListener(this, 1);
            engine.listeners.add(imageUpdateListener);


            // Matrix scale type lets the image be placed by a matrix instead of ImageView's own
            // fitting.
            setScaleType(ScaleType.MATRIX);
        }
    }


    @Override
    public final void draw(Canvas canvas) {
        // Both layers are painted before super.draw, so the image is drawn over them.
        foregroundLayer.draw(canvas);
        backgroundLayer.draw(canvas);
        super.draw(canvas);
    }

    @Override
    public PositionAnimator getPositionAnimator() {
        if (positionAnimator == null) {
            positionAnimator = new PositionAnimator(this);
        }
        return positionAnimator;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        {
            ZoomState state = controller.state;
            // Padding is subtracted so the state sees only the content area; for example, w=500
            // with 20 left and 20 right padding gives width 460.
            int width = w - getPaddingLeft() - getPaddingRight();
            int height = h - getPaddingTop() - getPaddingBottom();
            state.viewWidth = width;
            state.viewHeight = height;
        }
        // Runs after both dimensions are stored, so the layout uses the new size.
        controller.updateLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return controller.onTouch(this, event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Lets setImageDrawable work even if it is called before the constructor body has created
        // the controller.
        if (controller == null) {
            controller = new ImageController(this);
        }


        float oldWidth = 0;
        float oldHeight = 0;
        {
            ZoomState state = controller.state;
            oldWidth = state.imageWidth;
            oldHeight = state.imageHeight;
            final int width;
            final int height;
            if (drawable == null) {
                width = 0;
                height = 0;
            } else if (drawable.getIntrinsicWidth() != -1 && drawable.getIntrinsicHeight() != -1) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            } else {
                width = state.viewWidth;
                height = state.viewHeight;
            }
            state.imageWidth = width;
            state.imageHeight = height;
        }


        {
            ZoomState state = controller.state;
            boolean misValidImage = state.imageWidth > 0 && state.imageHeight > 0;
            boolean wasValidImage = oldWidth > 0 && oldHeight > 0;

            // The ratio path runs only when both the old and the new image sizes are positive; the
            // first image, or a null drawable, just recomputes the layout.
            if (misValidImage && wasValidImage) {
                // Get width ratio
                float widthRatio = oldWidth / state.imageWidth;
                // Get height ratio
                float heightRatio = oldHeight / state.imageHeight;
                // Get ratio to use
                float ratio = Math.min(widthRatio, heightRatio);
                // Override the zoom
                {
                    ZoomEngine engine = controller;
                    float zoom = ratio;
                    // For example, an old 1000x500 image replaced by a 500x500 one gives ratios 2
                    // and 1, so the scale becomes 1.
                    engine.transform.scale = zoom;
                }


                {
                    ZoomEngine engine = controller;
                    Transform transform = engine.transform;
                    BoundsLayer firstLayer = engine.firstLayer;
                    // All four bounds layers are added before zooming, and the first layer's
                    // presence then chooses zoomIn over zoomOut.
                    transform.addLayer(firstLayer);
                    BoundsLayer secondLayer = engine.secondLayer;
                    transform.addLayer(secondLayer);
                    BoundsLayer thirdLayer = engine.thirdLayer;
                    transform.addLayer(thirdLayer);
                    BoundsLayer fourthLayer = engine.fourthLayer;
                    transform.addLayer(fourthLayer);

                    ScaleAnimator animator = engine.animator;

                    // Override by the new scale.
                    {
                        ZoomEngine easeEngine = animator.engine;
                        Transform easeTransform = easeEngine.transform;


                        // The animator scale is multiplied by the scale just set, but only when
                        // that scale is positive; a zero scale leaves it unchanged.
                        float newScale = animator.scale;
                        float zoom = easeTransform.scale;
                        if (zoom > 0) {
                            newScale *= zoom;
                        }
                        animator.scale = newScale;
                    }

                    if (transform.hasLayer(firstLayer)) {
                        engine.zoomIn();
                    } else {
                        engine.zoomOut();
                    }
                }


                // The transform scale is cleared to 0 once the zoom has been applied.
                controller.transform.scale = 0f;
            } else {
                controller.updateLayout();
            }
        }
    }

    @Override
    public void setImageResource(int resource) {
        Context context = getContext();
        // Goes through setImageDrawable so that the size and ratio handling above also applies to
        // resources.
        Drawable drawable = context.getDrawable(resource);
        setImageDrawable(drawable);
    }
}
