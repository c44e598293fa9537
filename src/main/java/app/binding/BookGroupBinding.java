/*
 * Holds one book group row: a SwipeLayout with a main FrameLayout, a right-swipe FrameLayout and
 * that layer's background, plus icon, expand-icon and name views. The constructor only stores
 * them, and getRoot returns the outer FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * The views of item_book_group that BookGroupItem binds; BookGroupItem.createBinding looks them up
 * and builds it.
 */
public final class BookGroupBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView imageViewExpandIcon;
    public final AppCompatImageView imageViewIcon;
    public final FrameLayout layoutMain;
    public final FrameLayout layoutRightSwipe;
    public final FrameLayout layoutRightSwipeBackground;
    public final SwipeLayout swipeLayout;
    public final AppCompatTextView textViewName;

    /**
     * Takes eight views in a fixed order. The two image views share a type, and so do the four
     * FrameLayouts, so swapping arguments compiles but binds the wrong view.
     */
    public BookGroupBinding(FrameLayout root, AppCompatImageView imageViewExpandIcon, AppCompatImageView imageViewIcon,
            FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground,
            SwipeLayout swipeLayout, AppCompatTextView textViewName) {
        this.root = root;
        this.imageViewExpandIcon = imageViewExpandIcon;
        this.imageViewIcon = imageViewIcon;
        this.layoutMain = layoutMain;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.swipeLayout = swipeLayout;
        this.textViewName = textViewName;
    }

    /**
     * Returns the outer FrameLayout rather than swipeLayout, so the whole row, swipe layers
     * included, is what gets attached.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
