// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

import java.util.List;

public class i0_2 {
    /** Told a list of collected records. */
    public interface c_2 {
        void a(List list);
    }
}
