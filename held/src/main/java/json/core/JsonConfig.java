package json.core;

import runtime.Failure;
import text.StringChecks;

public abstract class JsonConfig {

    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringChecks.toIntOrNull(property) : null;
        } catch (Throwable throwable) {
            result = com.bumptech.glide.d_2.n(throwable);
        }
        if (result instanceof Failure) {
            result = null;
        }
        Integer size = (Integer) result;
        // Falls back to 1048576 * 2 = 2097152 when the property is unset, not an integer, or
        // reading it threw.
        poolSize = size != null ? size : 1048576 * 2;
    }
}
