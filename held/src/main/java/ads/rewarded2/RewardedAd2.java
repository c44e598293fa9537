package ads.rewarded2;

import adtasks.AdLoadTask;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzblq;
import com.google.android.gms.internal.ads.zzceg;

import adsapi.AdRequest2;
import adsapi.ResponseInfo;
import adsapi.ShowCallback;

import adsconfig.AdConfig;

import adsmanager.AdManagerAdRequest;

import adthreads.AdExecutors;

/** An ad that can be loaded and shown. */
public abstract class RewardedAd2 {

	/**
	 * Loads a {@link RewardedAd2}.
	 *
	 * @param context A context.
	 * @param adUnitId The ad unit ID of the ad unit to load.
	 * @param adRequest {@link AdRequest2} for loading the rewarded ad.
	 * @param loadCallback {@link RewardedAdLoadCallback} to be invoked when the ad has
	 *     loaded or failed to load.
	 */
	public static void load(
			Context context,
			String adUnitId,
			AdRequest2 adRequest,
			RewardedAdLoadCallback loadCallback) {
		i0_2.i(context, "Context cannot be null.");
		i0_2.i(adUnitId, "AdUnitId cannot be null.");
		i0_2.i(adRequest, "AdRequest cannot be null.");
		i0_2.i(loadCallback, "LoadCallback cannot be null.");
		// The argument checks above run before this main-thread check.
		i0_2.d("#008 Must be called on the main UI thread.");
		// Called before the flag reads below, one of which reads zzbjr.zzmY.
		zzbjr.zza(context);
		// Loading moves to AdExecutors.background only when both flags are true. Otherwise it
		// falls through to the direct load below, on the calling thread.
		if (((Boolean) zzblq.zzk.zze()).booleanValue()) {
			if (((Boolean) AdConfig.instance.flags.zzd(zzbjr.zzmY))
					.booleanValue()) {
				// The trailing 6 differs from the 5 passed by the AdManagerAdRequest overload.
				AdExecutors.background.execute(
						new AdLoadTask(context, adUnitId, adRequest, loadCallback, 6));
				// Returning here keeps the direct load below from also running, which would start
				// a second load.
				return;
			}
		}
		new zzceg(context, adUnitId).zza(adRequest.internalRequest, loadCallback);
	}

	/**
	 * Loads a {@link RewardedAd2}.
	 *
	 * @param context A context.
	 * @param adUnitId The ad unit ID of the ad unit to load.
	 * @param adManagerRequest {@link AdManagerAdRequest} for loading the rewarded ad.
	 * @param loadCallback {@link RewardedAdLoadCallback} to be invoked when the ad has
	 *     loaded or failed to load.
	 */
	public static void load(
			Context context,
			String adUnitId,
			AdManagerAdRequest adManagerRequest,
			RewardedAdLoadCallback loadCallback) {
		i0_2.i(context, "Context cannot be null.");
		i0_2.i(adUnitId, "AdUnitId cannot be null.");
		i0_2.i(adManagerRequest, "AdManagerAdRequest cannot be null.");
		i0_2.i(loadCallback, "LoadCallback cannot be null.");
		i0_2.d("#008 Must be called on the main UI thread.");
		zzbjr.zza(context);
		// Same branching as the AdRequest2 overload. Only the request type and the trailing 5
		// differ.
		if (((Boolean) zzblq.zzk.zze()).booleanValue()) {
			if (((Boolean) AdConfig.instance.flags.zzd(zzbjr.zzmY))
					.booleanValue()) {
				AdExecutors.background.execute(
						new AdLoadTask(context, adUnitId, adManagerRequest, loadCallback, 5));
				return;
			}
		}
		new zzceg(context, adUnitId).zza(adManagerRequest.internalRequest, loadCallback);
	}


	/** Returns the ad unit ID. */
	public abstract String getAdUnitId();

	/** Returns the response information associated with the ad. */
	public abstract ResponseInfo getResponseInfo();

	/**
	 * Shows the rewarded ad.
	 *
	 * @param activity Activity to show the rewarded video.
	 * @param callback {@link ShowCallback} to receive callbacks.
	 */
	public abstract void show(Activity activity, ShowCallback callback);
}
