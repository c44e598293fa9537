// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

/** A background task of the tracker; it does nothing here. */
public class z0_2 {
    public void a() {
    }
}
