/*
 * Holds the views of a step whose content sits in a SwipeLayout, with a continue button and a skip
 * button. The constructor only stores the views it is given, and getRoot hands back the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding for fragment_onboarding_snowflake.
 */
public final class SwipeStepBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView buttonContinue;

    public final View content;

    public final AppCompatTextView skipButton;

    public final SwipeLayout swipeLayout;

    /**
     * Does no lookups or null checks: each field and getRoot return exactly what was passed in, in
     * the same order as the parameters.
     */
    public SwipeStepBinding(final ConstraintLayout root, final AppCompatTextView buttonContinue, final View content, final AppCompatTextView skipButton, final SwipeLayout swipeLayout) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.content = content;
        this.skipButton = skipButton;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
