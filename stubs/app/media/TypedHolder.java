// Keeps the result holders registered with it (an obfuscated library type, from KindDispatcher's call).
package app.media;

import java.util.ArrayList;
import java.util.List;

import results.ResultHolder;

public class TypedHolder {
    public final List<ResultHolder> holders = new ArrayList<>();

    public void register(ResultHolder holder) {
        holders.add(holder);
    }
}
