// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage.network;

import android.content.Context;

/** A request to the storage server, which can't be reached here: it is never sent. */
public abstract class NetworkRequest {
    public void performRequest(String authToken, String appCheckToken, Context context) {
    }
}
