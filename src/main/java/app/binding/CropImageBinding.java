/*
 * Holds the crop screen's views: the CropImageView, the back, reflect, rotate and save image
 * buttons, a title, a content LinearLayout, and the top, bottom and toolbar-button FrameLayouts,
 * all under a FrameLayout root. The constructor only stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.canhub.cropper.CropImageView;

/**
 * Binding of fragment_crop_image.
 */
public final class CropImageBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView buttonReflect;

    public final AppCompatImageView buttonRotate;

    public final AppCompatImageView buttonSave;

    /**
     * Declared and passed after buttonSave, not in alphabetical order, so callers must follow the
     * constructor's order.
     */
    public final AppCompatImageView buttonBack;

    public final FrameLayout bottomContainer;

    public final LinearLayout content;

    public final CropImageView cropImageView;

    public final FrameLayout layoutToolbarButtonLeft;

    public final FrameLayout topContainer;

    public final AppCompatTextView title;

    /**
     * Takes eleven arguments. The four image buttons share one type, and the four FrameLayouts
     * share another. A misordered call compiles and silently binds the wrong view, for example
     * buttonSave receiving the rotate button.
     */
    public CropImageBinding(FrameLayout root, AppCompatImageView buttonReflect, AppCompatImageView buttonRotate, AppCompatImageView buttonSave, AppCompatImageView buttonBack, FrameLayout bottomContainer, LinearLayout content, CropImageView cropImageView, FrameLayout layoutToolbarButtonLeft, FrameLayout topContainer, AppCompatTextView title) {
        this.root = root;
        this.buttonReflect = buttonReflect;
        this.buttonRotate = buttonRotate;
        this.buttonSave = buttonSave;
        this.buttonBack = buttonBack;
        this.bottomContainer = bottomContainer;
        this.content = content;
        this.cropImageView = cropImageView;
        this.layoutToolbarButtonLeft = layoutToolbarButtonLeft;
        this.topContainer = topContainer;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
