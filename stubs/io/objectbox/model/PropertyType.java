/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): property types of the model. */
package io.objectbox.model;

public final class PropertyType {
    private PropertyType() { }

    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
    public static final short Relation = 11;
}
