/*
 * Binds a screen that pages through character pictures in a ViewPager2. It also holds delete, edit
 * and share image buttons, a controlsLayout frame, a progress view and a nested toolbar binding.
 * All fields are final and set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_character_picture.
 */
public final class FragmentEditCharacterPictureBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView buttonDelete;

    public final AppCompatImageView buttonEdit;

    public final AppCompatImageView buttonShare;

    public final FrameLayout container;

    public final LinearLayout content;

    public final FrameLayout controlsLayout;

    public final FrameLayout layoutToolbarContainer;

    public final ProgressView progressView;

    public final ToolbarBinding toolbar;

    /**
     * The binding sets no adapter; callers must attach one before pages appear.
     */
    public final ViewPager2 viewPager;

    /**
     * Stores the arguments as given. Three image buttons of one type come in sequence, so a
     * misordered call still compiles.
     */
    public FragmentEditCharacterPictureBinding(FrameLayout root, AppCompatImageView buttonDelete, AppCompatImageView buttonEdit, AppCompatImageView buttonShare, FrameLayout container, LinearLayout content, FrameLayout controlsLayout, FrameLayout layoutToolbarContainer, ProgressView progressView, ToolbarBinding toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.buttonEdit = buttonEdit;
        this.buttonShare = buttonShare;
        this.container = container;
        this.content = content;
        this.controlsLayout = controlsLayout;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.progressView = progressView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
