/*
 * Exposes the views of a scene tag row as final fields: the icon and indicator images, the name
 * text, the main frame, and the right-hand swipe frame with its background, plus the SwipeLayout
 * itself. The constructor stores each one once. getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding of item_scene_tag (the swipeable scene tag row); built by the row that inflates it.
 */
public final class SceneTagBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatImageView imageViewIcon;
    public final AppCompatImageView imageViewIndicator;
    public final FrameLayout layoutMain;
    public final FrameLayout layoutRightSwipe;
    public final FrameLayout layoutRightSwipeBackground;
    public final SwipeLayout swipeLayout;
    public final AppCompatTextView textViewName;

    /**
     * Takes eight views by position with no checks. Four are FrameLayouts and two are
     * AppCompatImageView, so a swapped same-typed pair compiles but wires the wrong view.
     */
    public SceneTagBinding(FrameLayout root, AppCompatImageView imageViewIcon, AppCompatImageView imageViewIndicator,
                           FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground,
                           SwipeLayout swipeLayout, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewIcon = imageViewIcon;
        this.imageViewIndicator = imageViewIndicator;
        this.layoutMain = layoutMain;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.swipeLayout = swipeLayout;
        this.textViewName = textViewName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
