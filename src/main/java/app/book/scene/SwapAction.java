/*
 * BookEvent value pairing a source and a target index, with value equality so repeated swaps of
 * the same pair compare equal.
 */
package app.book.scene;


public final class SwapAction implements BookEvent {
    public final int fromIndex;
    public final int toIndex;

    public SwapAction(int fromIndex, int toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapAction)) {
            return false;
        }
        SwapAction swapAction = (SwapAction) obj;
        if (this.fromIndex != swapAction.fromIndex) {
            return false;
        }
        return this.toIndex == swapAction.toIndex;
    }

    public final int hashCode() {
        // Integer.hashCode is the identity, so SwapAction(3, 1) hashes to 3*31 + 1 = 94.
        int hashCode = Integer.hashCode(this.fromIndex) * 31;
        return Integer.hashCode(this.toIndex) + hashCode;
    }

    public final String toString() {
        // Labelled Swap, e.g. Swap(fromIndex=3, toIndex=1).
        return "Swap(fromIndex=" + this.fromIndex + ", toIndex=" + this.toIndex + ")";
    }
}
