package app.zoom.view;

import app.zoom.engine.ImageController;
import app.zoom.position.PositionAnimator;

/** Stand-in: a view the image-zoom library drives. */
public interface ZoomableView {
    ImageController getController();

    PositionAnimator getPositionAnimator();
}
