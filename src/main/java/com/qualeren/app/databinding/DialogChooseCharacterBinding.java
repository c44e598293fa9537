/*
 * Binds dialog_choose_character. inflate builds the view tree without a parent, looks up the
 * content, list, zero view and cancel button through find, and passes them to the private
 * constructor. That makes inflate the only way to get an instance; callers then use the public
 * fields and getRoot.
 */
package com.qualeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ZeroView;

/**
 * Binding of dialog_choose_character.
 */
public final class DialogChooseCharacterBinding implements ViewBinding {

    public final FrameLayout root;

    public final LinearLayoutCompat content;

    public final RecyclerView recyclerView;

    public final ZeroView zeroView;

    public final AppCompatTextView cancelButton;

    private DialogChooseCharacterBinding(FrameLayout root, LinearLayoutCompat content, RecyclerView recyclerView, ZeroView zeroView, AppCompatTextView cancelButton) {
        this.root = root;
        this.content = content;
        this.recyclerView = recyclerView;
        this.zeroView = zeroView;
        this.cancelButton = cancelButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates dialog_choose_character unattached; a missing view throws NullPointerException naming it. */
    public static DialogChooseCharacterBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root's XML layout params are not applied and
        // the tree is not added to any view.
        View root = inflater.inflate(R.layout.dialog_choose_character, null, false);
        // Java evaluates arguments left to right, so the first absent view in the order content,
        // recyclerView, zeroView, cancelButton is the one reported. A found view of the wrong type
        // throws ClassCastException.
        return new DialogChooseCharacterBinding((FrameLayout) root, (LinearLayoutCompat) find(root, R.id.content), (RecyclerView) find(root, R.id.recyclerView), (ZeroView) find(root, R.id.zeroView), (AppCompatTextView) find(root, R.id.cancelButton));
    }

    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
