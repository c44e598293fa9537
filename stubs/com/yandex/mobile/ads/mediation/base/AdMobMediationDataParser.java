// Stand-in for the Yandex Mobile Ads mediation adapters (com.yandex.mobile.ads.mediation), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.base;

import java.util.List;

/** Reads the mediation network's settings; there is no mediation network here, so every setting is absent. */
public class AdMobMediationDataParser {
    public Integer parseServerAdWidth() {
        return null;
    }

    public Integer parseServerAdHeight() {
        return null;
    }

    public Integer parseLocalAdWidth() {
        return null;
    }

    public Integer parseLocalAdHeight() {
        return null;
    }

    public List<String> parseKeywords() {
        return null;
    }

    public String parseContentUrl() {
        return null;
    }

    public Boolean parseAgeRestrictedUser() {
        return null;
    }

    public Boolean parseUserConsent() {
        return null;
    }
}
