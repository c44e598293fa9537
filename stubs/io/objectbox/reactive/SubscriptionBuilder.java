/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): an observer gets the data at once and
 * again after every transaction that changed the entity's box, on the thread that committed it.
 */
package io.objectbox.reactive;

import io.objectbox.BoxStore;
import java.util.function.Supplier;

public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final Class<?> entityClass;
    private final Supplier<T> data;

    public SubscriptionBuilder(BoxStore store, Class<?> entityClass, Supplier<T> data) {
        this.store = store;
        this.entityClass = entityClass;
        this.data = data;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Runnable listener = () -> observer.onData(data.get());
        store.internalAddListener(entityClass, listener);
        DataSubscription subscription = new DataSubscription() {
            private volatile boolean canceled;

            @Override
            public void cancel() {
                canceled = true;
                store.internalRemoveListener(entityClass, listener);
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }
        };
        listener.run();
        return subscription;
    }
}
