/*
 * Feeds each ValueAnimator update frame to a static iu4 method with the captured target: iu4.a
 * when kind is 0, and iu4.b otherwise.
 */
package app.dispatch4;

import android.animation.ValueAnimator;

import yads.iu4;

public final class AnimatorUpdateDispatcher implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final iu4 target;

    public AnimatorUpdateDispatcher(iu4 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Kind is read on every frame but is final, so one instance always takes the same branch.
        switch (kind) {
            case 0:
                iu4.a(target, animator);
                break;
            default:
                iu4.b(target, animator);
                break;
        }
    }
}
