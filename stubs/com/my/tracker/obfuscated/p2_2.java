// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

/** Sends tracker events; nothing is sent here. */
public class p2_2 {
    public void b(u2_2 request, Boolean success, f3_2 response) {
    }
}
