/*
 * Holds the views of a relation type row built on a SwipeLayout: a name text, an indicator image,
 * the main frame, and the right-hand swipe frame with its background. getRoot returns the outer
 * FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding of item_relation_type.
 */
public final class RelationTypeBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView indicator;

    public final FrameLayout mainLayout;

    public final FrameLayout layoutRightSwipe;

    public final FrameLayout layoutRightSwipeBackground;

    public final SwipeLayout swipeLayout;

    public final AppCompatTextView nameView;

    /**
     * root, mainLayout, layoutRightSwipe and layoutRightSwipeBackground are all FrameLayouts.
     * Swapping any two of them compiles but binds the wrong frame.
     */
    public RelationTypeBinding(FrameLayout root, AppCompatImageView indicator, FrameLayout mainLayout, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView nameView) {
        this.root = root;
        this.indicator = indicator;
        this.mainLayout = mainLayout;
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
