package app.camera;

import com.qualeren.app.ui.fragment.camera.CameraFragment;

/**
 * Holds one CameraFragment reference, set once in the constructor.
 */
public final class CameraFragmentHolder {
    public final CameraFragment fragment;

    public CameraFragmentHolder(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
