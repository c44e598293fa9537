// Stand-in for RecyclerView's package-private GapWorker.Task under its obfuscated name, which
// OrderComparator 3 orders as GapWorker does: a = immediate, b = viewVelocity, c = distanceToItem,
// d = view.
package androidx.recyclerview.widget;

public final class f0_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
