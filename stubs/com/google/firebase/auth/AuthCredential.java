// Stand-in for Firebase Authentication (com.google.firebase.auth), which can't be had here: only the members this project calls.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    public AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
