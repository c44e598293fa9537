// Stand-in for an obfuscated internal of the myTracker SDK, which can't be had here: only the members this project calls.
package com.my.tracker.obfuscated;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

/** Would report in-app purchases to the tracker; nothing is reported here. */
public class q0_2 {
    public static void c(q0_2 tracker, BillingResult billingResult, QueryProductDetailsResult result) {
    }
}
