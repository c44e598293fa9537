// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

/** A TOTP secret handed out on enrolment. */
public class zzca {
    public zzca(Object secretInfo, Object secretKey, int codeLength, int codeInterval, long deadline, Object algorithm, FirebaseAuth auth) {
    }
}
