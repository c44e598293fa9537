package view2;

import app.book.support.PresenterView;

import com.qualeren.domain.model.enums.MediaType;

/**
 * Calls made through CameraViewState are queued, so they reach views attached later.
 */
public interface CameraView extends PresenterView {

    void initCamera(MediaType mediaType, int maxItems, boolean allowCrop, boolean allowEdit);

    void setLoading(boolean isLoading);

    void setSwipeEnabled(boolean isEnabled);

    void updateFacing(boolean isFront);

    void updateFlash(boolean enabled);

    /** The shutter: a picture, or a video started or stopped, by the screen's media type. */
    void capture();

    /** Opens the gallery loader the screen chose for its media type. */
    void launchGallery();

}
