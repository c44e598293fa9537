/*
 * Second stage of a pulse on a book cover. When the first animation ends, it scales the binding's
 * root from 1.085 back to 1.0 about its centre over 150 ms with a bounce. It attaches a
 * PulseEndListener built with endCallback and 2.
 */
package app.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import app.binding.BookItemBinding;

import e7.PulseEndListener;

public final class PulseAnimationListener implements Animation.AnimationListener {

    public final BookItemBinding view;
    public final BookCoverItem endCallback;

    public PulseAnimationListener(BookItemBinding view, BookCoverItem endCallback) {
        this.view = view;
        this.endCallback = endCallback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Pivots are relative to the view itself, so a root 200 px wide starts at about 217 px and
        // settles back to 200 around its centre.
        ScaleAnimation newScaleAnimation = new ScaleAnimation(1.085f, 1.0f, 1.085f, 1.0f, 1, 0.5f, 1, 0.5f);
        newScaleAnimation.setDuration(150L);
        newScaleAnimation.setInterpolator(new BounceInterpolator());
        newScaleAnimation.setAnimationListener(new PulseEndListener(this.endCallback, 2));
        this.view.root.startAnimation(newScaleAnimation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
