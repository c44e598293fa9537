// Stand-in for the ad SDK's mediation layer (com.monetization.ads), which can't be had here: only the members this project calls.
package com.monetization.ads.quality.base;

/** Told of ad-quality incidents; none happen here. */
public interface AdQualityVerificationIncidentListener {
}
