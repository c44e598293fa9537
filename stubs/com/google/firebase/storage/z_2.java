// Stand-in for an obfuscated internal of Cloud Storage for Firebase, which can't be had here: only the members this project calls.
package com.google.firebase.storage;

/** A listener call on a storage task's progress; nothing is ever reported here. */
public class z_2 {
    public void c(Object state) {
    }
}
