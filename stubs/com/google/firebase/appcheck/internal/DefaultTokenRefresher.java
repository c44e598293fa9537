// Stand-in for Firebase App Check (com.google.firebase.appcheck), which can't be had here: only the members this project calls.
package com.google.firebase.appcheck.internal;

/** Would refresh the App Check token in the background; here there is nothing to refresh. */
public class DefaultTokenRefresher {
    public static void b(DefaultTokenRefresher refresher) {
    }
}
