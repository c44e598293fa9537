/*
 * Holds the onboarding steps holder's views: a ViewPager2 for the pages, a dots indicator, a step
 * text, and the continue and skip buttons inside a content layout. The binding only stores them.
 * Nothing here connects dotsIndicator to viewPager, so the screen's code has to link them for the
 * dots to follow the pages.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding for fragment_onboarding_steps_holder.
 */
public final class StepsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView buttonContinue;

    public final ConstraintLayout content;

    public final SpringDotsIndicator dotsIndicator;

    public final AppCompatTextView skipButton;

    public final AppCompatTextView stepTextView;

    public final ViewPager2 viewPager;

    /**
     * buttonContinue, skipButton and stepTextView are all AppCompatTextView, so the compiler
     * cannot catch a mix-up in their order.
     */
    public StepsBinding(final ConstraintLayout root, final AppCompatTextView buttonContinue, final ConstraintLayout content, final SpringDotsIndicator dotsIndicator, final AppCompatTextView skipButton, final AppCompatTextView stepTextView, final ViewPager2 viewPager) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.content = content;
        this.dotsIndicator = dotsIndicator;
        this.skipButton = skipButton;
        this.stepTextView = stepTextView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
