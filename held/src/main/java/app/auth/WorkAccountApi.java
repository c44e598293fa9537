/*
 * Registers the work-account API once, at class load. It builds a single shared Api named
 * "WorkAccount.API" from a new client key and a client builder created with argument 3.
 */
package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class WorkAccountApi {
    public static final Api WORK_ACCOUNT_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        com.google.firebase.dynamiclinks.internal.a_2 clientBuilder = new com.google.firebase.dynamiclinks.internal.a_2(3);
        WORK_ACCOUNT_API = new Api("WorkAccount.API", clientBuilder, clientKey);
        new zzal();
    }
}
