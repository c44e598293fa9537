/*
 * Holds a scene search result's views as passed to the constructor: the book name, the scene name
 * and its text. getRoot returns the ConstraintLayout row.
 */
package com.qualeren.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A scene row of the search results (item_scene_search_result); text is textViewDescription.
 */
public final class SceneSearchResultBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView bookName;

    public final AppCompatTextView text;

    public final AppCompatTextView name;

    /**
     * All three text parameters are AppCompatTextView, so only the caller keeps the order
     * bookName, text, name; a swap still compiles.
     */
    public SceneSearchResultBinding(final ConstraintLayout root, final AppCompatTextView bookName, final AppCompatTextView text, final AppCompatTextView name) {
        this.root = root;
        this.bookName = bookName;
        this.text = text;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
