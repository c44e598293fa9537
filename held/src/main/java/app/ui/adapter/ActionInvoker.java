/*
 * Function adapter for a relations item: type 0 calls relationSelectListener with null, and any
 * other type calls relationClickListener. Both paths return y_2.a.
 */
package app.ui.adapter;

public final class ActionInvoker implements qr.a_2 {

    public final int actionType;
    public final CharacterRelationsItem owner;

    public ActionInvoker(CharacterRelationsItem owner, int type) {
        this.actionType = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0 -> this.owner.relationSelectListener.invoke(null);
            default -> this.owner.relationClickListener.invoke();
        }
        return dr.y_2.a;
    }
}
