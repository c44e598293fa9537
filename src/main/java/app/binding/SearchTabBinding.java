/*
 * Holds one search tab's result list, its empty-state layout and its empty-state message under a
 * FrameLayout root, which getRoot returns. Every field and parameter is marked @NonNull, but the
 * constructor does not check, so a null argument is stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of item_search_tab: one search category's result list and its empty state;
 * SearchTabItem.createBinding looks them up and builds it.
 */
public final class SearchTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LinearLayout zeroLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView zeroMessage;

    /**
     * The order is root, empty layout, list, then message. All four parameters have different
     * types.
     */
    public SearchTabBinding(@NonNull FrameLayout root, @NonNull LinearLayout zeroLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView zeroMessage) {
        this.root = root;
        this.zeroLayout = zeroLayout;
        this.recyclerView = recyclerView;
        this.zeroMessage = zeroMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
