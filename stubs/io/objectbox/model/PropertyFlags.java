/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): property flags of the model. */
package io.objectbox.model;

public final class PropertyFlags {
    private PropertyFlags() { }

    public static final int ID = 1;
    public static final int NON_PRIMITIVE_TYPE = 2;
    public static final int INDEXED = 8;
    public static final int UNIQUE = 32;
    public static final int ID_SELF_ASSIGNABLE = 128;
    public static final int INDEX_PARTIAL_SKIP_ZERO = 512;
    public static final int VIRTUAL = 1024;
    public static final int INDEX_HASH = 2048;
}
