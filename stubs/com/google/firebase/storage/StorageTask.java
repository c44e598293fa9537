// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage;

/** A storage transfer; none ever runs here. */
public abstract class StorageTask<T> {
    /** Would run the transfer's next step. */
    public static void b(StorageTask<?> task) {
    }
}
