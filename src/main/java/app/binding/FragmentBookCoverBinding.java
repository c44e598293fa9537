/*
 * Holds the book-cover screen's views in final fields: a CropImageView for the picture, image
 * buttons for reflect, rotate, save and the toolbar's left action, and the toolbar header text.
 * Unlike the other screen bindings here, the toolbar's views sit directly in this class instead of
 * in a nested ToolbarBinding.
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
 * Binding of fragment_book_cover; BookCoverBindingInflater looks the views up.
 */
public final class FragmentBookCoverBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView buttonReflect;

    public final AppCompatImageView buttonRotate;

    public final AppCompatImageView buttonSave;

    public final AppCompatImageView buttonToolbarLeft;

    public final FrameLayout container;

    public final LinearLayout content;

    /**
     * Cropping widget from the CanHub cropper library; any rotating, flipping or cropping is done
     * by callers on this view.
     */
    public final CropImageView cropImageView;

    public final FrameLayout layoutToolbarButtonLeft;

    public final FrameLayout layoutToolbarContainer;

    public final AppCompatTextView textViewToolbarHeader;

    /**
     * Four AppCompatImageView parameters come in a row, so swapping two compiles silently; keep
     * the order equal to the field order.
     */
    public FragmentBookCoverBinding(FrameLayout root, AppCompatImageView buttonReflect, AppCompatImageView buttonRotate,
                                    AppCompatImageView buttonSave, AppCompatImageView buttonToolbarLeft, FrameLayout container,
                                    LinearLayout content, CropImageView cropImageView, FrameLayout layoutToolbarButtonLeft,
                                    FrameLayout layoutToolbarContainer, AppCompatTextView textViewToolbarHeader) {
        this.root = root;
        this.buttonReflect = buttonReflect;
        this.buttonRotate = buttonRotate;
        this.buttonSave = buttonSave;
        this.buttonToolbarLeft = buttonToolbarLeft;
        this.container = container;
        this.content = content;
        this.cropImageView = cropImageView;
        this.layoutToolbarButtonLeft = layoutToolbarButtonLeft;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.textViewToolbarHeader = textViewToolbarHeader;
    }

    /**
     * Returns root, the outer FrameLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
