/*
 * Keeps the views of a personality type row built on a SwipeLayout. It exposes the main content
 * frame, the right-hand swipe frame and that frame's background as separate fields, so callers can
 * reach each part directly. getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding of item_personality_type.
 */
public final class PersonalityTypeBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout layoutMainContent;

    public final FrameLayout layoutRightSwipe;

    public final FrameLayout layoutRightSwipeBackground;

    public final SwipeLayout swipeLayout;

    public final AppCompatTextView nameView;

    /**
     * Four parameters are FrameLayouts, so only their order ties each one to its field; swapping
     * two of them still compiles.
     */
    public PersonalityTypeBinding(FrameLayout root, FrameLayout layoutMainContent, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView nameView) {
        this.root = root;
        this.layoutMainContent = layoutMainContent;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.swipeLayout = swipeLayout;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
