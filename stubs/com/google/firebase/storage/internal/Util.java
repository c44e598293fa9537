// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage.internal;

public class Util {
    /** No auth token can be had here. */
    public static String getCurrentAuthToken(Object authProvider) {
        return null;
    }

    /** No App Check token can be had here. */
    public static String getCurrentAppCheckToken(Object appCheckProvider) {
        return null;
    }
}
