// Stand-in for an obfuscated internal of Firebase Authentication, which can't be had here: only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AdditionalUserInfo;

public class zzu implements AdditionalUserInfo {
}
