// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads rewarded ads. There is no ad service here: every load fails with "no fill". */
public class RewardedAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public RewardedAdLoader(Context context) {
    }

    /** Reports "no fill" to the listener on the main thread, unless cancelled first. */
    public void loadAd(AdRequest request, RewardedAdLoadListener listener) {
        cancelled = false;
        handler.post(() -> {
            if (!cancelled) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.CODE_NO_FILL, "Ad request completed successfully, but there are no ads available."));
            }
        });
    }

    public void cancelLoading() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
