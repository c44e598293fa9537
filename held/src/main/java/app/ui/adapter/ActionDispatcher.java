/*
 * Runs an owner's stored action, chosen by actionType. Type 0 casts the owner to
 * CharacterPictureCompactItem and calls its listener. Any other type casts it to MultiTypeItem and
 * invokes its stepType as a ByteArrayPool. invokeActionWith does the same after casting its
 * argument to Drawable.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import en.a_2;

public final class ActionDispatcher {

    public final int actionType;
    /**
     * Its class must match actionType, or the cast in invokeAction throws ClassCastException.
     */
    public final a_2 owner;

    public ActionDispatcher(a_2 owner, int type) {
        this.actionType = type;
        this.owner = owner;
    }

    public final void invokeAction() {
        switch (this.actionType) {
            case 0 -> ((CharacterPictureCompactItem) this.owner).listener.invoke();
            case 1 -> ((ByteArrayPool) ((MultiTypeItem) this.owner).stepType).invoke();
            default -> ((ByteArrayPool) ((MultiTypeItem) this.owner).stepType).invoke();
        }
    }

    public final void invokeActionWith(Object argument) {
        switch (this.actionType) {
            case 0 -> {
                // A non-Drawable argument throws here, before the action runs.
                Drawable drawable = (Drawable) argument;
                ((CharacterPictureCompactItem) this.owner).listener.invoke();
            }
            case 1 -> {
                Drawable drawable = (Drawable) argument;
                ((ByteArrayPool) ((MultiTypeItem) this.owner).stepType).invoke();
            }
            default -> {
                Drawable drawable = (Drawable) argument;
                ((ByteArrayPool) ((MultiTypeItem) this.owner).stepType).invoke();
            }
        }
    }
}
