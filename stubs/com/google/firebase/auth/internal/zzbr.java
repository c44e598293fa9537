// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

/** The failure of a reCAPTCHA set-up. */
public class zzbr extends Exception {
    public zzbr(String message) {
        super(message);
    }
}
