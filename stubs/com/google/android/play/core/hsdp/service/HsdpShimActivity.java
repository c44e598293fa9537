// Stand-in for Play's HSDP deep-link service (com.google.android.play.core.hsdp), which can't be had here: only the members this project calls.
package com.google.android.play.core.hsdp.service;

import android.app.Activity;

/** The activity that would show a deep-link service's UI. */
public class HsdpShimActivity extends Activity {
    /** The pending request. */
    public Object c;
    /** Whether the service's UI was shown. */
    public boolean d;
}
