/*
 * Wraps the splash layout's ConstraintLayout root and its Lottie view as final fields. getRoot is
 * final and @NonNull.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for fragment_splash: a constraint-layout root and its Lottie animation view.
 */
public final class FragmentSplashBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * The binding only holds the Lottie view; callers start, stop and listen to the animation.
     */
    public final LottieAnimationView lottieViewSplash;

    /**
     * Stores both views as given.
     */
    public FragmentSplashBinding(final ConstraintLayout root,
                                 final LottieAnimationView lottieViewSplash) {
        this.root = root;
        this.lottieViewSplash = lottieViewSplash;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
