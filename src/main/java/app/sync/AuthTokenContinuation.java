/*
 * Carries the paused state of AuthManager.authenticateWithFirebase. Each resumption records the
 * value and flags label before calling that method back.
 */
package app.sync;

import com.qualeren.domain.model.auth.AuthResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthTokenContinuation extends ContinuationImpl {
    /**
     * Slot for an AuthResponse that has to outlive a suspension; this class does not touch it.
     */
    public AuthResponse authResponse;
    public Object result;
    public int label;
    public final AuthManager authManager$delegate;

    public AuthTokenContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.authManager$delegate = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.authManager$delegate.authenticateWithFirebase(null, this);
    }
}
