// Stand-in for Google Mobile Ads' LoadAdError (SDK 20 and later; the served 19.0.1 reports a load
// failure as an int code): only the members the AdMob mediation listeners call.
package com.google.android.gms.ads;

/** Why an ad did not load: the SDK's error code. */
public class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
