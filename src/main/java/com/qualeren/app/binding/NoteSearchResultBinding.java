/*
 * Holds a note search result's root, book name and text views, passed in by whoever finds them;
 * getRoot returns the row's ConstraintLayout.
 */
package com.qualeren.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A note row of the search results (item_note_search_result); text is textViewDescription.
 */
public final class NoteSearchResultBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView bookName;

    public final AppCompatTextView text;

    /**
     * bookName and text share a type, so swapping them at the call compiles and shows each string
     * in the other's place.
     */
    public NoteSearchResultBinding(final ConstraintLayout root, final AppCompatTextView bookName, final AppCompatTextView text) {
        this.root = root;
        this.bookName = bookName;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
