/*
 * Routes a click on a character gallery item by type: type 0 calls onAddClick with null, and any
 * other type calls onPictureClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final CharacterGalleryItem holder;

    public ActionClickListener(CharacterGalleryItem holder, int type) {
        this.actionType = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0 -> this.holder.onAddClick.invoke(null);
            default -> this.holder.onPictureClick.invoke();
        }
    }
}
