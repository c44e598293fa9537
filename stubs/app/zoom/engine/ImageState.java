package app.zoom.engine;

import imagegeometry.ImageRect;

/** Stand-in: the animated scale and the image's rectangle. */
public class ImageState {
    public final Animated animated = new Animated();
    public final ImageRect transform = new ImageRect();

    public static class Animated {
        public float value = 1f;

        public void update(Position position) {
            value = position.scale;
        }
    }
}
