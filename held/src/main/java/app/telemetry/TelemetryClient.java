/*
 * Client for the API named "ClientTelemetry.API", whose static descriptor is built once from a key
 * and a builder. Method c sends one telemetry record as a best-effort write, running a ClientCall
 * that wraps the data.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.api.internal.z_2;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

import app.mixed.ClientCall;
import wi.Feature;

public final class TelemetryClient extends k_2 implements w_2 {
    public static final i_2 API;

    static {
        h key = new h();
        com.google.firebase.dynamiclinks.internal.a_2 builder = new com.google.firebase.dynamiclinks.internal.a_2(10);
        API = new i_2("ClientTelemetry.API", builder, key);
    }

    /**
     * Sets the builder's feature list to zaf.zaa, its flag b to false and its call body before a()
     * builds the call. The telemetry data travels inside ClientCall with code 10.
     */
    public final Task c(v_2 telemetryData) {
        y_2 callBuilder = z_2.a();
        callBuilder.c = new Feature[]{zaf.zaa};
        callBuilder.b = false;
        callBuilder.a = new ClientCall(telemetryData, 10);
        return doBestEffortWrite(callBuilder.a());
    }

    public TelemetryClient(Context context, Activity activity, i_2 api, e_2 options, j_2 settings) {
        super(context, activity, api, options, settings);
    }
}
