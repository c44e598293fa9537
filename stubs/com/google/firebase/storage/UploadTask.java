// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage;

/** An upload; none ever runs here. */
public class UploadTask extends StorageTask<Object> {
    public Object mAuthProvider;
    public Object mAppCheckProvider;
    public StorageReference mStorageRef;
}
