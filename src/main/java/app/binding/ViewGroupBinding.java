/*
 * Wraps a root view group with an index that tells getRoot which type to cast it to. Indexes 0 and
 * 1 expect a LinearLayout and any other index a WindowInsetsFrameLayout, so a group of a
 * mismatched type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualeren.app.global.ui.view.WindowInsetsFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewGroupBinding implements ViewBinding {

    public final int layoutIndex;
    public final ViewGroup rootGroup;

    public ViewGroupBinding(final ViewGroup rootGroup,
                            int layoutIndex) {
        this.layoutIndex = layoutIndex;
        this.rootGroup = rootGroup;
    }

    @Override
    public final View getRoot() {
        return switch (layoutIndex) {
            case 0 -> (LinearLayout) rootGroup;
            case 1 -> (LinearLayout) rootGroup;
            default -> (WindowInsetsFrameLayout) rootGroup;
        };
    }
}
