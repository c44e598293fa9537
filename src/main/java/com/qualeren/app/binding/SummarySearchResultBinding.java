/*
 * Holds one summary search result: the book name, the summary text and a type label, each passed
 * in already found, with getRoot returning the row.
 */
package com.qualeren.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A summary row of the search results (item_summary_search_result).
 */
public final class SummarySearchResultBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView bookName;

    public final AppCompatTextView summary;

    public final AppCompatTextView type;

    /**
     * The text views share a type, so only callers keep the order bookName, summary, type; a swap
     * still compiles.
     */
    public SummarySearchResultBinding(final ConstraintLayout root, final AppCompatTextView bookName, final AppCompatTextView summary, final AppCompatTextView type) {
        this.root = root;
        this.bookName = bookName;
        this.summary = summary;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
