/*
 * Binds dialog_choose_relation_type. inflate builds the tree with no parent and fetches the
 * content, list, zeroViewRelation, cancel button and editRelationTypes through find. It hands them
 * to the private constructor, so inflate is the only way to get an instance, and callers then use
 * the public fields and getRoot.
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
 * Binding of dialog_choose_relation_type.
 */
public final class DialogChooseRelationTypeBinding implements ViewBinding {

    public final FrameLayout root;

    public final LinearLayoutCompat content;

    public final RecyclerView recyclerView;

    public final ZeroView zeroViewRelation;

    public final AppCompatTextView cancelButton;

    public final AppCompatTextView editRelationTypes;

    private DialogChooseRelationTypeBinding(FrameLayout root, LinearLayoutCompat content, RecyclerView recyclerView, ZeroView zeroViewRelation, AppCompatTextView cancelButton, AppCompatTextView editRelationTypes) {
        this.root = root;
        this.content = content;
        this.recyclerView = recyclerView;
        this.zeroViewRelation = zeroViewRelation;
        this.cancelButton = cancelButton;
        this.editRelationTypes = editRelationTypes;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates dialog_choose_relation_type unattached; a missing view throws NullPointerException naming it. */
    public static DialogChooseRelationTypeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_choose_relation_type, null, false);
        // Arguments are evaluated left to right, so if both zeroViewRelation and editRelationTypes
        // are absent, only zeroViewRelation is named. The casts throw ClassCastException when a
        // found view has another type.
        return new DialogChooseRelationTypeBinding((FrameLayout) root, (LinearLayoutCompat) find(root, R.id.content), (RecyclerView) find(root, R.id.recyclerView), (ZeroView) find(root, R.id.zeroViewRelation), (AppCompatTextView) find(root, R.id.cancelButton), (AppCompatTextView) find(root, R.id.editRelationTypes));
    }

    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName returns the full name in the form package:id/entry, e.g. ending in
            // id/editRelationTypes, so the message shows which view was absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
