// Stand-in for an obfuscated internal of the ad SDK's mediation layer (com.monetization.ads), which can't be had here: only the members this project calls.
package com.monetization.ads.mediation.interstitial;

/** A mediated full-screen ad's adapter; no ad is ever loaded here. */
public class c_2 {
    /** Would pass an adapter event on; there is none. */
    public static Object a(Object owner, c_2 adapter, Object event) {
        return null;
    }

    public static Object a(c_2 adapter, Object event) {
        return null;
    }
}
