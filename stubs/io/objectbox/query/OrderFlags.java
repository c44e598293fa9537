/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): flags of QueryBuilder.order. */
package io.objectbox.query;

public final class OrderFlags {
    private OrderFlags() { }

    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;
}
