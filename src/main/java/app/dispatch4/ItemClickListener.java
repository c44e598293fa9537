/*
 * Click listener that, on every click, hands its captured binding, item, owner, anchor view and
 * list to lr0.b, followed by the clicked view.
 */
package app.dispatch4;

import android.view.View;

import java.util.List;

import yads.lr0;
import yads.sz1;
import yads.yt_2;

public final class ItemClickListener implements View.OnClickListener {
    public final sz1 binding;
    public final View anchor;
    public final yt_2 item;
    public final lr0 owner;
    public final List items;

    /**
     * The constructor takes the anchor view first, but lr0.b receives it fourth, after the owner.
     */
    public ItemClickListener(View view, sz1 binding, yt_2 item, lr0 owner, List list) {
        this.binding = binding;
        this.item = item;
        this.owner = owner;
        this.anchor = view;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        lr0.b(this.binding, this.item, this.owner, this.anchor, this.items, view);
    }
}
