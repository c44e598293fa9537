package app.dispatch4;

import java.util.List;

import yads.bp0;
import yads.ec5;
import yads.xz1;

public final class PairCloser implements bp0 {
    public final int kind;
    public final Object primary;
    public final Object key;
    public final kotlin.Function listener;

    /**
     * For kind 0, primary must be an ec5 and listener a kotlin.jvm.functions.Function1. Any kind other than 0 or 1 needs
     * an xz1 and a kotlin.jvm.functions.Function0. A mismatch throws in close, not here.
     */
    public PairCloser(Object primary, String key, kotlin.Function listener, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.key = key;
        this.listener = listener;
    }

    /**
     * This form always uses kind 1 and holds a List as the key.
     */
    public PairCloser(List key, ec5 primary, kotlin.jvm.functions.Function1 listener) {
        this.kind = 1;
        this.key = key;
        this.primary = primary;
        this.listener = listener;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                ec5.a((ec5) primary, (String) key, (kotlin.jvm.functions.Function1) listener);
                break;
            case 1:
                ec5.a((List) key, (ec5) primary, (kotlin.jvm.functions.Function1) listener);
                break;
            default:
                xz1.a((xz1) primary, (String) key, (kotlin.jvm.functions.Function0) listener);
                break;
        }
    }
}
