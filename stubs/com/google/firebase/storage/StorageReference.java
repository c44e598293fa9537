// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class StorageReference {
    private FirebaseApp app;

    public FirebaseApp getApp() {
        return app;
    }
}
