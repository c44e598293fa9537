// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

/** Told the outcome of a tracker request. */
public interface d3_2 {
    void a(Object request, Object success, Object response);
}
