/*
 * Fixes poolSize once, at class load, from the kotlinx.serialization.json.pool.size system
 * property. It falls back to 2097152 (2 × 1048576) when the property is missing or not an integer,
 * or when reading it throws.
 */
package json.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class JsonConfig {

    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringsKt.toIntOrNull(property) : null;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        Integer size = (Integer) result;
        poolSize = size != null ? size : 1048576 * 2;
    }
}
