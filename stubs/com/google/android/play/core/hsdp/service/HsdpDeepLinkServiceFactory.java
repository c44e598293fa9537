// Stand-in for Play's HSDP deep-link service (com.google.android.play.core.hsdp), which can't be had here: only the members this project calls.
package com.google.android.play.core.hsdp.service;

import android.content.Context;

/** Would bind the deep-link service; it can't be had here, so nothing is made. */
public class HsdpDeepLinkServiceFactory {
    public static Object _lambda$createInternal$0(Context context, boolean flag) {
        return null;
    }
}
