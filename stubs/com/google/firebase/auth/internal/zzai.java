// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

/** Holds a tenant id. */
public class zzai {
    private String tenantId;

    public static String zza(zzai owner) {
        return owner.tenantId;
    }
}
