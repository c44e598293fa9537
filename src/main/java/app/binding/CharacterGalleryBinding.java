/*
 * Holds a character's gallery section: a search field with its clear button, the add-picture and
 * appearance buttons, the pictures RecyclerView, a concealer view and the content layout, all
 * under a LinearLayoutCompat root. The constructor stores each view unchanged, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_character_gallery; built by the item that inflates it.
 */
public final class CharacterGalleryBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final AppCompatImageView buttonAddNewPicture;
    public final AppCompatImageView buttonAppearance;
    public final AppCompatImageView buttonClearSearchField;
    /**
     * Typed as a plain View, so only View members are available on it without a cast.
     */
    public final View concealerView;
    public final LinearLayoutCompat contentLayout;
    public final RecyclerView recyclerViewPictures;
    public final AppCompatEditText searchField;

    /**
     * Three image views come in a row, in the order add picture, appearance, clear search. Two
     * LinearLayoutCompats also appear, root first and contentLayout later. Swaps compile, so the
     * caller must keep this order.
     */
    public CharacterGalleryBinding(LinearLayoutCompat root, AppCompatImageView buttonAddNewPicture, AppCompatImageView buttonAppearance, AppCompatImageView buttonClearSearchField, View concealerView, LinearLayoutCompat contentLayout, RecyclerView recyclerViewPictures, AppCompatEditText searchField) {
        this.root = root;
        this.buttonAddNewPicture = buttonAddNewPicture;
        this.buttonAppearance = buttonAppearance;
        this.buttonClearSearchField = buttonClearSearchField;
        this.concealerView = concealerView;
        this.contentLayout = contentLayout;
        this.recyclerViewPictures = recyclerViewPictures;
        this.searchField = searchField;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
