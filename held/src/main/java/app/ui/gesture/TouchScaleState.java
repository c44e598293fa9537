/*
 * Tracks a scale gesture on a zoom host: its start and current focus points, its span, and whether
 * a quick-scale is running.
 */
package app.ui.gesture;

import zoom.ZoomHost;
import zoom.ZoomPresenter;

public final class TouchScaleState {
    public boolean quickScaling;
    public final ZoomHost presenter;

    public float scaleCurrentX;
    public float scaleCurrentY;
    public float scaleStartX;
    public float scaleStartY;
    public float scaleSpan;

    public boolean scaling;

    public TouchScaleState(ZoomHost presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing unless a scale is in progress. Ending a quick-scale disables the host's scale
     * controller if it was scaling, clears that flag, and requests a redraw.
     */
    public void reset() {
        if (scaling) {
            scaling = false;
            if (quickScaling) {
                ZoomPresenter zp = presenter.zoomPresenter;
                if (zp.isScaling) {
                    zp.scaleController.enabled = false;
                }
                zp.isScaling = false;
                zp.needsRedraw = true;
                quickScaling = false;
            }
        }
    }
}
