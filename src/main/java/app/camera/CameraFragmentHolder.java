package app.camera;

import androidx.annotation.NonNull;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.qualeren.app.ui.fragment.camera.CameraFragment;
import java.io.File;
import java.util.Collections;

/**
 * Holds one CameraFragment reference, set once in the constructor.
 */
public final class CameraFragmentHolder extends CameraListener {
    public final CameraFragment fragment;

    public CameraFragmentHolder(CameraFragment fragment) {
        this.fragment = fragment;
    }

    // The camera's results reach the presenter as the gallery's do: a taken picture is written to
    // filesDir/picture_<millis>.jpg first (the video's name form), a video is in its file already.
    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        File file = new File(fragment.requireContext().getFilesDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        result.toFile(file, written -> fragment.presenter.attachMedia(
                written == null ? null : Collections.singletonList(written), null));
    }

    @Override
    public void onVideoTaken(@NonNull VideoResult result) {
        fragment.resetCaptureButton();
        fragment.presenter.attachMedia(Collections.singletonList(result.getFile()), null);
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        fragment.presenter.attachMedia(null, exception);
    }
}
