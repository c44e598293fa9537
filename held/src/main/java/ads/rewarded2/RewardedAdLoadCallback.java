package ads.rewarded2;

import adsapi.LoadCallback;

/** Callback for loading a rewarded ad. */
public abstract class RewardedAdLoadCallback extends LoadCallback{}
