/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): entity flags of the model. */
package io.objectbox.model;

public final class EntityFlags {
    private EntityFlags() { }

    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
