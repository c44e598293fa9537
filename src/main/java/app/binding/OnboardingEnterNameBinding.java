/*
 * Collects the views of the onboarding screen where a name is entered, with the same fields as the
 * book-creation binding minus its welcome text. The constructor sets each final field once.
 * getRoot returns the outer ConstraintLayout at the top of the bound hierarchy.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ProgressView;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding for fragment_onboarding_enter_name.
 */
public final class OnboardingEnterNameBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatEditText bookNameEditText;

    public final AppCompatTextView buttonContinue;

    public final ConstraintLayout rootLayout;

    public final View content;

    public final AppCompatImageView imageView;

    public final ProgressView progressView;

    public final AppCompatTextView skipButton;

    public final SwipeLayout swipeLayout;

    /**
     * Takes the views by position with no checks. root and rootLayout share a type, as do
     * buttonContinue and skipButton, so a swapped pair compiles and binds the wrong view.
     */
    public OnboardingEnterNameBinding(final ConstraintLayout root, final AppCompatEditText bookNameEditText, final AppCompatTextView buttonContinue, final ConstraintLayout rootLayout, final View content, final AppCompatImageView imageView, final ProgressView progressView, final AppCompatTextView skipButton, final SwipeLayout swipeLayout) {
        this.root = root;
        this.bookNameEditText = bookNameEditText;
        this.buttonContinue = buttonContinue;
        this.rootLayout = rootLayout;
        this.content = content;
        this.imageView = imageView;
        this.progressView = progressView;
        this.skipButton = skipButton;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
