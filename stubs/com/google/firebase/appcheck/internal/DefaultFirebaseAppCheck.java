// Stand-in for Firebase App Check (com.google.firebase.appcheck), which can't be had here: only the members this project calls.
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckToken;

/** Keeps the last App Check token; no token is ever fetched here. */
public class DefaultFirebaseAppCheck {
    private AppCheckToken cachedToken;

    /** Stores a fetched token. */
    public static void a(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        appCheck.cachedToken = token;
    }

    /** Answers a token request with the stored token. */
    public static void g(DefaultFirebaseAppCheck appCheck, TaskCompletionSource<?> source) {
        if (source != null) {
            ((TaskCompletionSource<Object>) source).trySetResult(appCheck.cachedToken);
        }
    }

    /** Stores a fetched token and hands it on. */
    public static Object c(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        appCheck.cachedToken = token;
        return token;
    }
}
