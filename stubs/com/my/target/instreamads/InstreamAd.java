// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.instreamads;

import com.my.target.u6_2;
import com.my.target.s_2;

/** An ad that is never loaded here. */
public class InstreamAd {
    /** Takes the outcome of its request; there is never an ad to show. */
    public void a(u6_2 section, s_2 result) {
    }
}
