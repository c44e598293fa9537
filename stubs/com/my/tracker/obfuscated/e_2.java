// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

/** Would watch the tracker's files; nothing is watched here. */
public class e_2 {
    public static void a(e_2 handler) {
    }
}
