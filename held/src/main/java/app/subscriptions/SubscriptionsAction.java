/*
 * Runs one of two fragment actions, chosen by an integer fixed at construction. Type 1 returns
 * u3_2.y applied to the fragment's slider adapter. Any other type launches a PresenterCoroutine in
 * the presenter's scope and returns y_2.a.
 */
package app.subscriptions;

import app.coroutines2.PresenterCoroutine;
import app.di.PresenterReference;

import as.u3_2;

import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter;
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment;

import dr.y_2;

import moxy.PresenterScopeKt;

import su.g0_2;

import xr.w_2;

import qr.a_2;

public final class SubscriptionsAction implements a_2 {
    public final int type;
    public final SubscriptionsFragment fragment;

    public SubscriptionsAction(SubscriptionsFragment subscriptionsFragment, int i) {
        this.type = i;
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        y_2 unit = y_2.a;
        SubscriptionsFragment fragment = this.fragment;
        // Case 0 and default run identical code, so every type except 1, including negative
        // values, acts like 0.
        switch (type) {
            case 0:
                w_2[] properties = SubscriptionsFragment.delegatedProperties;
                SubscriptionsPresenter presenter = fragment.getPresenter();
                PresenterReference reference = new PresenterReference(presenter, 12);
                // The presenter is read from the fragment on each call. The coroutine runs in the
                // presenter's Moxy scope rather than the fragment's, so it is tied to the
                // presenter's lifetime.
                g0_2.w(PresenterScopeKt.getPresenterScope(presenter), null, null,
                        new PresenterCoroutine(presenter, reference, null, 11), 3);
                return unit;
            case 1:
                w_2[] properties2 = SubscriptionsFragment.delegatedProperties;
                return u3_2.y(fragment.getSliderAdapter());
            default:
                w_2[] properties3 = SubscriptionsFragment.delegatedProperties;
                SubscriptionsPresenter presenter2 = fragment.getPresenter();
                PresenterReference reference2 = new PresenterReference(presenter2, 12);
                g0_2.w(PresenterScopeKt.getPresenterScope(presenter2), null, null,
                        new PresenterCoroutine(presenter2, reference2, null, 11), 3);
                return unit;
        }
    }
}
