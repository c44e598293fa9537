/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.reactive;

public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
