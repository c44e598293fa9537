// Stand-in for Firebase Authentication (com.google.firebase.auth), which can't be had here: only the members this project calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/** The sign-in service can't be reached here: every sign-in call fails with ERROR_UNAVAILABLE. */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final FirebaseApp app;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(null);
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return unavailable();
    }

    public void signOut() {
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** Sends a sign-in link with the given settings and token. */
    public Task<Object> zza(ActionCodeSettings settings, String token) {
        return unavailable();
    }

    /** Signs in with a provider's token. */
    public Task<Object> zza(String providerToken, String token, String providerId, String tenantId) {
        return unavailable();
    }

    public static FirebaseAuth zzc(FirebaseAuth auth) {
        return auth;
    }

    public static String zzf(FirebaseAuth auth) {
        return null;
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new FirebaseAuthException("ERROR_UNAVAILABLE", "Firebase Authentication is not available"));
    }
}
