/*
 * Single shared instance whose inherited field b gets a new DefaultSchema during class
 * initialization.
 */
package json.core;

public final class ProtoDefaults extends androidx.datastore.preferences.protobuf.i_2 {
    public static final ProtoDefaults instance = new ProtoDefaults();

    static {
        ProtoDefaults protoDefaults = instance;
        protoDefaults.b = new schema.DefaultSchema();
    }
}
