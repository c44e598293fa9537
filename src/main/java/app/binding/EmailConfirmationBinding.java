/*
 * Keeps the views of an email-confirmation screen in final fields so callers use each one directly
 * instead of looking it up by id. The constructor only stores what it is given, so whoever builds
 * the object must pass views taken from one inflated tree. getRoot hands back the outer
 * FrameLayout for the fragment to show.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for fragment_email_confirmation (built by ef.EmailConfirmationBindingInflater).
 */
public final class EmailConfirmationBinding implements ViewBinding {

    /**
     * The outermost view and the one getRoot returns.
     */
    public final FrameLayout root;

    public final AppCompatTextView buttonChangeEmail;

    public final TextView changeEmailHint;

    public final TextView changeEmailWarn;

    /**
     * A second FrameLayout stored apart from root; getRoot never returns this one.
     */
    public final FrameLayout rootLayout;

    public final AppCompatEditText editTextCode;

    public final LinearLayout keyboardBorder;

    /**
     * The binding only holds this MotionLayout; callers start and stop any transition.
     */
    public final MotionLayout motionLayout;

    public final AppCompatTextView requestAgainButton;

    public final FrameLayout requestAgainButtonLayout;

    /**
     * Nested binding for the included toolbar, so its views are reached as toolbar fields rather
     * than fields of this class.
     */
    public final ToolbarBinding toolbar;

    /**
     * Stores each argument unchanged and checks none for null. Several parameters share a type
     * (two TextView, two AppCompatTextView, two FrameLayout after root), so a swapped call still
     * compiles; keep the order equal to the field list.
     */
    public EmailConfirmationBinding(final FrameLayout root, final AppCompatTextView buttonChangeEmail, final TextView changeEmailHint, final TextView changeEmailWarn, final FrameLayout rootLayout, final AppCompatEditText editTextCode, final LinearLayout keyboardBorder, final MotionLayout motionLayout, final AppCompatTextView requestAgainButton, final FrameLayout requestAgainButtonLayout, final ToolbarBinding toolbar) {
        this.root = root;
        this.buttonChangeEmail = buttonChangeEmail;
        this.changeEmailHint = changeEmailHint;
        this.changeEmailWarn = changeEmailWarn;
        this.rootLayout = rootLayout;
        this.editTextCode = editTextCode;
        this.keyboardBorder = keyboardBorder;
        this.motionLayout = motionLayout;
        this.requestAgainButton = requestAgainButton;
        this.requestAgainButtonLayout = requestAgainButtonLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns root, the view the ViewBinding contract says callers place on screen.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
