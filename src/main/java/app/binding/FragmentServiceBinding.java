/*
 * Stores references to the screen's version label, three text buttons, two container views and a
 * nested toolbar binding. All of them are set once by the constructor and reached as public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_service, the about-the-service screen; built by ServiceBindingFactory.
 */
public final class FragmentServiceBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView buttonDevelopedBy;
    public final FrameLayout container;
    public final LinearLayout content;
    public final AppCompatTextView politicButton;
    /**
     * The binding writes no text here; callers fill in the version.
     */
    public final AppCompatTextView textViewVersion;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView userConfirmButton;

    /**
     * Four parameters are AppCompatTextView, so their order must match the fields. Nothing is
     * checked for null.
     */
    public FragmentServiceBinding(FrameLayout root, AppCompatTextView buttonDevelopedBy,
            FrameLayout container, LinearLayout content, AppCompatTextView politicButton,
            AppCompatTextView textViewVersion, ToolbarBinding toolbar,
            AppCompatTextView userConfirmButton) {
        this.root = root;
        this.buttonDevelopedBy = buttonDevelopedBy;
        this.container = container;
        this.content = content;
        this.politicButton = politicButton;
        this.textViewVersion = textViewVersion;
        this.toolbar = toolbar;
        this.userConfirmButton = userConfirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
