/*
 * Holds every view of the character editing screen as final fields set once by the constructor:
 * toolbar buttons and headers, the name and description rows, the biography undo, redo and save
 * buttons with their bottom bar, a tab layout with a view pager, the avatar, a checkbox and a
 * progress view, together with a MotionLayout under a RelativeLayout root. Nothing is looked up or
 * checked here; EditCharacterBindingInflater finds the views and passes them positionally. getRoot
 * returns root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_character (EditCharacterBindingInflater passes the views in this
 * order); the fields carry the names the screen reads them by.
 */
public final class EditCharacterBinding implements ViewBinding {

    /**
     * Both this and container are RelativeLayouts; getRoot returns this one.
     */
    public final RelativeLayout root;
    /** buttonEditDescription */
    public final LinearLayout layoutDescription;
    /** buttonEditName */
    public final LinearLayout layoutName;
    /** buttonRedoBiography */
    public final AppCompatImageView redoButton;
    /** buttonSaveBiography */
    public final AppCompatImageView saveButton;
    /** buttonToolbarLeft */
    public final AppCompatImageView back;
    /** buttonToolbarRight */
    public final AppCompatImageView buttonLeft;
    /** buttonToolbarRightSecond */
    public final AppCompatImageView buttonRight;
    /** buttonUndoBiography */
    public final AppCompatImageView undoButton;
    public final RelativeLayout container;
    /** content */
    public final MotionLayout motionLayout;
    /** distributeCharacterCheckbox */
    public final AppCompatCheckBox saveProgress;
    /** distributeStatusHolder */
    public final LinearLayout avatarTop;
    /** imageViewAvatar */
    public final AppCompatImageView avatar;
    /**
     * This field and the three after it keep the layout's own view names.
     */
    public final LinearLayout layoutBiographyBottomBar;
    public final FrameLayout layoutToolbarButtonLeft;
    public final ProgressView progressView;
    /** tabLayout */
    public final TabLayout mainTabs;
    /** textViewDescription */
    public final AppCompatTextView mainDescription;
    /** textViewName */
    public final AppCompatTextView mainButton;
    /** textViewToolbarHeader */
    public final AppCompatTextView avatarName;
    /** textViewToolbarSubHeader */
    public final AppCompatTextView buttonTop;
    /**
     * Typed as a plain View, so only View members are available without a cast.
     */
    public final View toolbarBackground;
    /** viewPagerInputs */
    public final ViewPager2 mainPager;

    /**
     * Takes twenty-four arguments, matched by position only. Seven are AppCompatImageViews, four
     * are LinearLayouts, four are AppCompatTextViews and two are RelativeLayouts, so a shifted
     * argument compiles and binds the wrong view. For example, the view found as
     * buttonToolbarRight is the seventh argument and lands in buttonLeft, while
     * buttonToolbarRightSecond is the eighth and lands in buttonRight.
     */
    public EditCharacterBinding(RelativeLayout root, LinearLayout layoutDescription, LinearLayout layoutName, AppCompatImageView redoButton, AppCompatImageView saveButton, AppCompatImageView back, AppCompatImageView buttonLeft, AppCompatImageView buttonRight, AppCompatImageView undoButton, RelativeLayout container, MotionLayout motionLayout, AppCompatCheckBox saveProgress, LinearLayout avatarTop, AppCompatImageView avatar, LinearLayout layoutBiographyBottomBar, FrameLayout layoutToolbarButtonLeft, ProgressView progressView, TabLayout mainTabs, AppCompatTextView mainDescription, AppCompatTextView mainButton, AppCompatTextView avatarName, AppCompatTextView buttonTop, View toolbarBackground, ViewPager2 mainPager) {
        this.root = root;
        this.layoutDescription = layoutDescription;
        this.layoutName = layoutName;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.back = back;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.undoButton = undoButton;
        this.container = container;
        this.motionLayout = motionLayout;
        this.saveProgress = saveProgress;
        this.avatarTop = avatarTop;
        this.avatar = avatar;
        this.layoutBiographyBottomBar = layoutBiographyBottomBar;
        this.layoutToolbarButtonLeft = layoutToolbarButtonLeft;
        this.progressView = progressView;
        this.mainTabs = mainTabs;
        this.mainDescription = mainDescription;
        this.mainButton = mainButton;
        this.avatarName = avatarName;
        this.buttonTop = buttonTop;
        this.toolbarBackground = toolbarBackground;
        this.mainPager = mainPager;
    }

    /**
     * Returns root, not container or motionLayout, so the whole screen is what the fragment shows.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
