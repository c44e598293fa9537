/*
 * Queued snapshot of an initCamera call: the four arguments are stored at creation and replayed
 * unchanged on whichever view apply receives.
 */
package view2;

import com.qualeren.domain.model.enums.MediaType;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class InitCameraCommand extends ViewCommand<CameraView> {
    public final MediaType mediaType;
    public final int maxItems;
    public final boolean allowCrop;
    public final boolean allowEdit;

    public InitCameraCommand(MediaType mediaType, int maxItems, boolean allowCrop, boolean allowEdit) {
        // Under AddToEndSingleStrategy a newer init replaces an older queued one of the same kind,
        // so reattaching replays only the latest setup.
        super("initCamera", AddToEndSingleStrategy.class);
        this.mediaType = mediaType;
        this.maxItems = maxItems;
        this.allowCrop = allowCrop;
        this.allowEdit = allowEdit;
    }

    @Override
    public final void apply(CameraView view) {
        view.initCamera(mediaType, maxItems, allowCrop, allowEdit);
    }
}
