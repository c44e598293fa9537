/*
 * Serves two different layouts through one binding type. The constructor used decides which views
 * fill the shared fields and which view getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SwitchableLayoutBinding implements ViewBinding {

    // Records which constructor built this binding and so which view is the root.
    public final int layoutIndex;
    public final View firstView;
    public final View secondView;
    public final LinearLayout linearRoot;

    /**
     * Layout 0 puts the frame root in firstView, the linear content layout in linearRoot and the
     * full-screen frame in secondView; the recycler view is not stored.
     */
    public SwitchableLayoutBinding(final FrameLayout rootView,
                                   final LinearLayout contentMainLayout,
                                   final RecyclerView rvContentRoot,
                                   final FrameLayout contentFullScreenLayout) {
        layoutIndex = 0;
        firstView = rootView;
        linearRoot = contentMainLayout;
        secondView = contentFullScreenLayout;
    }

    /**
     * Layout 1 makes the linear root linearRoot and fills firstView and secondView with the two
     * name views; the cover image is not stored.
     */
    public SwitchableLayoutBinding(final LinearLayout rootView,
                                   final AppCompatImageView bookCover,
                                   final AppCompatTextView firstName,
                                   final AppCompatTextView secondName) {
        layoutIndex = 1;
        linearRoot = rootView;
        firstView = firstName;
        secondView = secondName;
    }

    @Override
    public final View getRoot() {
        return switch (layoutIndex) {
            case 0 -> firstView;
            default -> linearRoot;
        };
    }
}
