/*
 * Adds one to the gallery item's pageLimit on every bind, after the inherited bindItem work.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.l2;

import java.util.List;

import app.factory2.IdentityFunction;

public final class ItemCounterBinder extends IdentityFunction {

    public final CharacterGalleryItem owner;

    public ItemCounterBinder(CharacterGalleryItem owner) {
        super(10);
        this.owner = owner;
    }

    @Override
    public final void bindItem(l2 holder, int position, List payloads) {
        super.bindItem(holder, position, payloads);
        // Runs after super, so an exception in the inherited bind skips the count. Rebinding a
        // position counts again.
        this.owner.pageLimit++;
    }
}
