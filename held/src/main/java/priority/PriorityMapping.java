/*
 * Two-way lookup between d_2 values and small integers, built once in the static initializer. The
 * HashMap holds the forward mapping for three constants, and the SparseArray is filled from it, so
 * the two agree only for entries put before the loop. Input that has no mapping throws instead of
 * getting a default.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import yg.d_2;

import app.util2.AppUtils;

public abstract class PriorityMapping {
    public static final HashMap<d_2, Integer> priorityToValue = new HashMap<>();

    public static final SparseArray<d_2> valueToPriority;

    static {
        priorityToValue.put(d_2.DEFAULT, 0);
        priorityToValue.put(d_2.VERY_LOW, 1);
        priorityToValue.put(d_2.HIGHEST, 2);
        valueToPriority = new SparseArray<>();
        Iterator it = priorityToValue.keySet().iterator();
        while (it.hasNext()) {
            d_2 priority = (d_2) it.next();
            // HashMap order is not sorted, and SparseArray.append falls back to a normal insert
            // when a key is smaller than the last one.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static d_2 valueOf(int value) {
        d_2 priority = (d_2) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // For example, valueOf(2) returns d_2.HIGHEST, while valueOf(5) reaches this throw.
        throw new IllegalArgumentException(AppUtils.concatInt(value, "Unknown Priority for value "));
    }

    public static int toValue(d_2 priority) {
        Integer num = (Integer) priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Reached for null or for any d_2 constant that has no entry in the map.
        throw new IllegalStateException("PriorityMapping is missing known Priority value ".concat(String.valueOf(priority)));
    }
}
