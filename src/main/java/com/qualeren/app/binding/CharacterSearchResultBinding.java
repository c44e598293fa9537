/*
 * Carries the views of one character search result. A caller finds them and passes them to the
 * constructor, then reaches them through the public fields, and getRoot gives the whole row.
 */
package com.qualeren.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A character row of the search results (item_character_search_result).
 */
public final class CharacterSearchResultBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView avatar;

    public final AppCompatTextView bookName;

    public final AppCompatTextView description;

    public final AppCompatTextView name;

    /**
     * The three text views share one type, so passing bookName, description and name out of order
     * still compiles and only puts text in the wrong place.
     */
    public CharacterSearchResultBinding(final ConstraintLayout root, final AppCompatImageView avatar, final AppCompatTextView bookName, final AppCompatTextView description, final AppCompatTextView name) {
        this.root = root;
        this.avatar = avatar;
        this.bookName = bookName;
        this.description = description;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
