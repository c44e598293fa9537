/*
 * Pairs a ConstraintLayout root with a Lottie animation view. The caller supplies both without any
 * lookup, and getRoot hands back the constraint layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieAnimationBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LottieAnimationView animationView;

    public LottieAnimationBinding(final ConstraintLayout root,
                                  final LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
