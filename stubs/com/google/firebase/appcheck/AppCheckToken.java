// Stand-in for Firebase App Check (com.google.firebase.appcheck), which can't be had here: only the members this project calls.
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
}
