// Stand-in for Firebase Authentication (com.google.firebase.auth), which can't be had here: only the members this project calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    /** The app the user belongs to. */
    public abstract FirebaseApp zza();
}
