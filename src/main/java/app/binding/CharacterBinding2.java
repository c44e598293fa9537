/*
 * Holds the views of a swipeable character row: the SwipeLayout, its main and right-swipe
 * FrameLayouts with the swipe background, an avatar, and name and role text. The constructor
 * stores them as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Binding of item_character.
 */
public final class CharacterBinding2 implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView imageViewAvatar;

    public final FrameLayout layoutMain;

    public final FrameLayout layoutRightSwipe;

    public final FrameLayout layoutRightSwipeBackground;

    public final SwipeLayout swipeLayout;

    public final AppCompatTextView textViewName;

    public final AppCompatTextView textViewRole;

    /**
     * Four FrameLayouts share a type, and so do the two text views, so a wrong argument order
     * compiles. The name comes before the role.
     */
    public CharacterBinding2(FrameLayout root, AppCompatImageView imageViewAvatar, FrameLayout layoutMain, FrameLayout layoutRightSwipe, FrameLayout layoutRightSwipeBackground, SwipeLayout swipeLayout, AppCompatTextView textViewName, AppCompatTextView textViewRole) {
        this.root = root;
        this.imageViewAvatar = imageViewAvatar;
        this.layoutMain = layoutMain;
        this.layoutRightSwipe = layoutRightSwipe;
        this.layoutRightSwipeBackground = layoutRightSwipeBackground;
        this.swipeLayout = swipeLayout;
        this.textViewName = textViewName;
        this.textViewRole = textViewRole;
    }

    /**
     * Returns root, the outer FrameLayout, rather than swipeLayout or layoutMain.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
