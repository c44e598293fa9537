// Stand-in for an obfuscated internal of the myTarget ads SDK, which can't be had here: only the members this project calls.
package com.my.target;

/** An ad request. */
public class p_2 {
    /** Told the outcome of an ad request. */
    public interface b_2 {
        void a(y_2 ad, s_2 result);
    }
}
