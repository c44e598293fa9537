/*
 * Inflates activity_app and wraps its top FrameLayout, which is the only view this binding
 * exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.qualeren.app.R;

/** Binding of activity_app, AppActivity's layout: the screens' container and the snackbars'. */
public final class ActivityAppBinding implements ViewBinding {

    public final FrameLayout rootView;

    /**
     * Private, so the binding is only built through inflate.
     */
    private ActivityAppBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the caller must install the returned root
     * itself. The cast needs the layout's top element to be a FrameLayout, or it throws
     * ClassCastException.
     */
    public static ActivityAppBinding inflate(LayoutInflater inflater) {
        return new ActivityAppBinding((FrameLayout) inflater.inflate(R.layout.activity_app, null, false));
    }
}
