/*
 * Stateless Reducer singleton that casts the state to State and the message to BookEvent, then
 * delegates to ScenesReducerKt.reduce.
 */
package app.book.scene;

import com.arkivanov.mvikotlin.core.store.Reducer;

public final class ScenesStoreHolder implements Reducer {

    public static final ScenesStoreHolder INSTANCE = new ScenesStoreHolder();

    @Override
    public Object reduce(Object state, Object message) {
        return ScenesReducerKt.reduce((State) state, (BookEvent) message);
    }
}
