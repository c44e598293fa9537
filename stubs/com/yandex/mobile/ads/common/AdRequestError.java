// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.common;

/** Why an ad did not load. */
public class AdRequestError {
    /** No ad is there to show: the only answer the stand-in gives. */
    public static final int CODE_NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
