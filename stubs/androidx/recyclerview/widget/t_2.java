// Stand-in for RecyclerView's package-private DiffUtil.Diagonal under its obfuscated name, which
// OrderComparator 2 orders by its start (a = x), as DiffUtil's diagonal comparator does.
package androidx.recyclerview.widget;

public final class t_2 {
    public int a;
}
