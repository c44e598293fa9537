// Stand-in for Firebase Authentication (com.google.firebase.auth), which can't be had here: only the members this project calls.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    private String tenantId;

    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }

    /** Attaches the tenant id. */
    public FirebaseAuthUserCollisionException zza(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }
}
