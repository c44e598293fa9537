// Stand-in for Firebase Authentication (com.google.firebase.auth), which can't be had here: only the members this project calls.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
