/*
 * Immutable SceneCommand carrying a move from one index to another, compared by value so two swaps
 * with the same indexes are equal.
 */
package app.book.scene;


public final class OnSwapIntent implements SceneCommand {
    public final int fromIndex;
    public final int toIndex;

    public OnSwapIntent(int fromIndex, int toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSwapIntent)) {
            return false;
        }
        OnSwapIntent onSwapIntent = (OnSwapIntent) obj;
        if (this.fromIndex != onSwapIntent.fromIndex) {
            return false;
        }
        return this.toIndex == onSwapIntent.toIndex;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so OnSwapIntent(2, 5) hashes to 2*31 + 5 = 67.
        int hashCode = Integer.hashCode(this.fromIndex) * 31;
        return Integer.hashCode(this.toIndex) + hashCode;
    }

    public final String toString() {
        // Prints the label OnSwap rather than the class name, e.g. OnSwap(fromIndex=2, toIndex=5).
        return "OnSwap(fromIndex=" + this.fromIndex + ", toIndex=" + this.toIndex + ")";
    }
}
