/*
 * Typed references to the camera screen's views, looked up by id once after inflate builds the
 * layout. The constructor keeps whatever findViewById returns. A missing id therefore leaves its
 * field null and fails only when that field is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.otaliastudios.cameraview.CameraView;
import com.qualeren.app.R;
import pro.obnenor.lib.circleprogressbar.CircleProgressBar;

/**
 * Binding of fragment_camera, with the views CameraFragment uses.
 */
public final class FragmentCameraBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView cameraButton;

    public final CameraView cameraView;

    public final FrameLayout content;

    public final AppCompatImageView facingButton;

    public final AppCompatImageView flashButton;

    public final AppCompatImageView galleryButton;

    public final CircleProgressBar progressBar;

    private FragmentCameraBinding(FrameLayout root) {
        this.root = root;
        this.cameraButton = root.findViewById(R.id.cameraButton);
        this.cameraView = root.findViewById(R.id.cameraView);
        this.content = root.findViewById(R.id.content);
        this.facingButton = root.findViewById(R.id.facingButton);
        this.flashButton = root.findViewById(R.id.flashButton);
        this.galleryButton = root.findViewById(R.id.galleryButton);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentCameraBinding((FrameLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
