// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a card list's items into place; keeps the gravity it is given. */
public class GravitySnapHelper extends LinearSnapHelper {
    private int gravity;
    private RecyclerView recyclerView;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void snapToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
