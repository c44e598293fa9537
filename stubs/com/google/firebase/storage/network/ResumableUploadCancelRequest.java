// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which can't be had here: only the members this project calls.
package com.google.firebase.storage.network;

public class ResumableUploadCancelRequest extends NetworkRequest {
}
