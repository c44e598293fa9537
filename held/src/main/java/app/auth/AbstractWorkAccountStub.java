/*
 * Abstract base for work-account service stubs: it passes null to its superclass constructor and
 * defines zero as the success result.
 */
package app.auth;

import com.google.android.gms.internal.auth.zzb;

public abstract class AbstractWorkAccountStub extends zzb implements WorkAccountService {
    public static final int RESULT_OK = 0;

    protected AbstractWorkAccountStub() {
        super(null);
    }
}
