/*
 * Click listener for the add-relation item: type 0 calls onAddClick, and any other type calls
 * onShowSchemeClick. The clicked view is not read.
 */
package app.ui.adapter;

import android.view.View;

public final class GroupClickListener implements View.OnClickListener {

    public final int actionType;
    public final AddRelationItem owner;

    public GroupClickListener(AddRelationItem owner, int type) {
        this.actionType = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0 -> this.owner.onAddClick.invoke();
            default -> this.owner.onShowSchemeClick.invoke();
        }
    }
}
