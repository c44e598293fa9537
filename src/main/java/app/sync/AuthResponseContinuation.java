/*
 * Carries the paused state of AuthManager.authenticateWithEmail, re-entering it with this
 * continuation whenever the awaited call completes.
 */
package app.sync;

import com.qualeren.domain.model.auth.AuthResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthResponseContinuation extends ContinuationImpl {
    public AuthResponse authResponse;
    public Object result;
    public int label;
    public final AuthManager authManager$delegate;

    public AuthResponseContinuation(AuthManager authManager, ContinuationImpl continuation) {
        super(continuation);
        this.authManager$delegate = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The returned object is either the method's final result or COROUTINE_SUSPENDED if it
        // pauses again.
        return this.authManager$delegate.authenticateWithEmail(null, this);
    }
}
