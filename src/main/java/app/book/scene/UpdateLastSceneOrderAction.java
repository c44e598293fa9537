/*
 * BookEvent carrying one int, lastSceneOrder, with equality, hash and text all derived from that
 * single field.
 */
package app.book.scene;


public final class UpdateLastSceneOrderAction implements BookEvent {
    public final int lastSceneOrder;

    public UpdateLastSceneOrderAction(int lastSceneOrder) {
        this.lastSceneOrder = lastSceneOrder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateLastSceneOrderAction)) {
            return false;
        }
        return this.lastSceneOrder == ((UpdateLastSceneOrderAction) obj).lastSceneOrder;
    }

    public final int hashCode() {
        // Integer.hashCode is the value itself, so an order of 7 hashes to 7.
        return Integer.hashCode(this.lastSceneOrder);
    }

    public final String toString() {
        return "UpdateLastSceneOrder(lastSceneOrder=" + this.lastSceneOrder + ")";
    }
}
