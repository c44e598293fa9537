/*
 * Holds a book row's views: a SwipeLayout, main and content layouts, left and right swipe frames
 * each paired with a background frame, and a name text view. Every field and parameter carries
 * @NonNull, but the constructor checks nothing at run time. The annotations only inform lint and
 * Kotlin callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * The views of item_book that BookItem binds; BookItem.createBinding looks them up and builds it.
 */
public final class ItemBookBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout layoutLeftSwipe;
    @NonNull
    public final FrameLayout layoutLeftSwipeBackground;
    @NonNull
    public final FrameLayout layoutMain;
    @NonNull
    public final ConstraintLayout layoutMainContent;
    @NonNull
    public final FrameLayout layoutRightSwipe;
    @NonNull
    public final FrameLayout layoutRightSwipeBackground;
    /**
     * Swipe container; callers set its behaviour and listeners.
     */
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final AppCompatTextView textViewName;

    /**
     * Assigns in order. Six FrameLayout parameters sit side by side, so left and right, or a frame
     * and its background, can be swapped without a compile error.
     */
    public ItemBookBinding(@NonNull FrameLayout root, @NonNull FrameLayout layoutLeftSwipe,
            @NonNull FrameLayout layoutLeftSwipeBackground, @NonNull FrameLayout layoutMain,
            @NonNull ConstraintLayout layoutMainContent, @NonNull FrameLayout layoutRightSwipe,
            @NonNull FrameLayout layoutRightSwipeBackground, @NonNull SwipeLayout swipeLayout,
            @NonNull AppCompatTextView textViewName) {
        this.root = root;
        this.layoutLeftSwipe = layoutLeftSwipe;
        this.layoutLeftSwipeBackground = layoutLeftSwipeBackground;
        this.layoutMain = layoutMain;
        this.layoutMainContent = layoutMainContent;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.swipeLayout = swipeLayout;
        this.textViewName = textViewName;
    }

    /**
     * Returns the FrameLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
