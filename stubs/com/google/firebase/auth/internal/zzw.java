// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/** A sign-in result: the user, their extra info and the tenant id. */
public class zzw implements AuthResult {
    private final zzac user;
    private final zzu info;
    private final String tenantId;

    public zzw(zzac user, zzu info, String tenantId) {
        this.user = user;
        this.info = info;
        this.tenantId = tenantId;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }

    @Override
    public AdditionalUserInfo getAdditionalUserInfo() {
        return info;
    }
}
