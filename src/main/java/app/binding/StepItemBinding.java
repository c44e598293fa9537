/*
 * Holds the views of one step row built on a SwipeLayout: the index, name and description texts, a
 * progress container, the main frame, and the right-hand swipe frame with its background. The
 * constructor fixes each reference. getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.rambler.libs.swipe_layout.SwipeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_step; built by the item that inflates it.
 */
public final class StepItemBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout layoutMain;
    public final FrameLayout layoutRightSwipe;
    public final FrameLayout layoutRightSwipeBackground;
    public final ConstraintLayout progressContainer;
    public final SwipeLayout swipeLayout;
    public final AppCompatTextView textViewDescription;
    public final AppCompatTextView textViewIndex;
    public final AppCompatTextView textViewName;

    /**
     * Nine views arrive by position without checks. Four FrameLayouts share one type and three
     * AppCompatTextView share another, so swapping textViewIndex and textViewName, for instance,
     * compiles but writes the index into the name view.
     */
    public StepItemBinding(FrameLayout root, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, ConstraintLayout progressContainer, SwipeLayout swipeLayout, AppCompatTextView textViewDescription, AppCompatTextView textViewIndex, AppCompatTextView textViewName) {
        this.root = root;
        this.layoutMain = layoutMain;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.progressContainer = progressContainer;
        this.swipeLayout = swipeLayout;
        this.textViewDescription = textViewDescription;
        this.textViewIndex = textViewIndex;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
