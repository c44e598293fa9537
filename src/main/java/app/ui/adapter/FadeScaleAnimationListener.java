/*
 * Chains a second short animation onto bookShadowAdditional when the first one ends. Type 0
 * follows with a fade-in, and any other type with a scale back to normal size. Both last 150 ms,
 * use a bounce interpolator and attach an AnimationEndListener whose index matches the type. The
 * start and repeat callbacks do nothing.
 */
package app.ui.adapter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import app.binding.BookItemBinding;

public final class FadeScaleAnimationListener implements Animation.AnimationListener {

    public final int animationType;
    public final BookItemBinding view;

    public FadeScaleAnimationListener(BookItemBinding view, int type) {
        this.animationType = type;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.animationType) {
            case 0 -> {
                // Opacity starts at 20% rather than zero, so the shadow is faintly visible before
                // it fades up to full.
                AlphaAnimation newAlphaAnimation = new AlphaAnimation(0.2f, 1.0f);
                newAlphaAnimation.setDuration(150L);
                newAlphaAnimation.setInterpolator(new BounceInterpolator());
                newAlphaAnimation.setAnimationListener(new AnimationEndListener(0));
                // startAnimation replaces any animation currently set on the shadow view.
                this.view.bookShadowAdditional.startAnimation(newAlphaAnimation);
            }
            default -> {
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f is the view's centre.
                // For example, a 100 px wide shadow starts at 104 px and shrinks back about its
                // middle.
                ScaleAnimation newScaleAnimation = new ScaleAnimation(1.04f, 1.0f, 1.04f, 1.0f, 1, 0.5f, 1, 0.5f);
                newScaleAnimation.setDuration(150L);
                newScaleAnimation.setInterpolator(new BounceInterpolator());
                newScaleAnimation.setAnimationListener(new AnimationEndListener(1));
                this.view.bookShadowAdditional.startAnimation(newScaleAnimation);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.animationType) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.animationType) {
        }
    }

    private final void onFadeStarted(Animation animation) {
    }

    private final void onScaleStarted(Animation animation) {
    }

    private final void onFadeEnded(Animation animation) {
    }

    private final void onScaleEnded(Animation animation) {
    }
}
