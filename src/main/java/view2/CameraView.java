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

}
