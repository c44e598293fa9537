/*
 * Collects the subscription screen's views. These are two plan cards with price labels and check
 * boxes, a ViewPager2 slider with a dots indicator, trial, description and restore texts, a
 * continue button, a progress view and a nested toolbar binding. The constructor only assigns its
 * eighteen arguments to matching final fields. No lookup, validation or listener wiring happens
 * here, so callers link dotsIndicator to slider and react to the cards and check boxes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;
import com.qualeren.app.global.ui.view.ProgressView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for fragment_subscriptions.
 */
public final class FragmentSubscriptionsBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * Card for the annual option; it pairs with monthlyButton, and each plan has its own price
     * holder and check box.
     */
    public final MaterialCardView annualButton;

    public final AppCompatTextView annualPriceHolder;

    public final AppCompatTextView buttonContinue;

    /**
     * The binding does not keep this in step with checkBoxMonthly; any exclusivity between the two
     * is up to callers.
     */
    public final AppCompatCheckBox checkBoxAnnual;

    public final AppCompatCheckBox checkBoxMonthly;

    /**
     * A FrameLayout stored apart from root; getRoot returns root, not this.
     */
    public final FrameLayout rootLayout;

    public final LinearLayout content;

    /**
     * Page dots for slider; the binding does not attach them to it.
     */
    public final DotsIndicator dotsIndicator;

    public final AppCompatTextView freeTrialDays;

    public final FrameLayout layoutToolbarContainer;

    public final MaterialCardView monthlyButton;

    public final AppCompatTextView monthlyPriceHolder;

    /**
     * Progress view whose visibility callers control.
     */
    public final ProgressView progressView;

    public final AppCompatTextView restorePurchaseButton;

    public final ViewPager2 slider;

    public final AppCompatTextView subscriptionDescriptionTextView;

    public final ToolbarBinding toolbar;

    /**
     * Eighteen parameters, many sharing a type: six AppCompatTextView, three FrameLayout, two
     * MaterialCardView and two check boxes. A misordered call therefore compiles, so keep the
     * order equal to the field list.
     */
    public FragmentSubscriptionsBinding(final FrameLayout root, final MaterialCardView annualButton, final AppCompatTextView annualPriceHolder, final AppCompatTextView buttonContinue, final AppCompatCheckBox checkBoxAnnual, final AppCompatCheckBox checkBoxMonthly, final FrameLayout rootLayout, final LinearLayout content, final DotsIndicator dotsIndicator, final AppCompatTextView freeTrialDays, final FrameLayout layoutToolbarContainer, final MaterialCardView monthlyButton, final AppCompatTextView monthlyPriceHolder, final ProgressView progressView, final AppCompatTextView restorePurchaseButton, final ViewPager2 slider, final AppCompatTextView subscriptionDescriptionTextView, final ToolbarBinding toolbar) {
        this.root = root;
        this.annualButton = annualButton;
        this.annualPriceHolder = annualPriceHolder;
        this.buttonContinue = buttonContinue;
        this.checkBoxAnnual = checkBoxAnnual;
        this.checkBoxMonthly = checkBoxMonthly;
        this.rootLayout = rootLayout;
        this.content = content;
        this.dotsIndicator = dotsIndicator;
        this.freeTrialDays = freeTrialDays;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.monthlyButton = monthlyButton;
        this.monthlyPriceHolder = monthlyPriceHolder;
        this.progressView = progressView;
        this.restorePurchaseButton = restorePurchaseButton;
        this.slider = slider;
        this.subscriptionDescriptionTextView = subscriptionDescriptionTextView;
        this.toolbar = toolbar;
    }

    /**
     * Returns root, the outer FrameLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
