// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

import java.util.List;

/** Keeps collected records; nothing is kept here. */
public class r0_2 {
    public void b(List list) {
    }
}
