/*
 * Holds one raw, untyped ArrayList in a final field, so only the list's contents can change, never
 * the list object.
 */
package converters;

import java.util.ArrayList;

public final class ObjectList {
    public final ArrayList items;

    // every variant starts with an empty list
    public ObjectList(int variant) {
        switch (variant) {
            case 1:
                items = new ArrayList<>();
                return;
            default:
                items = new ArrayList<>();
                return;
        }
    }
}
