/*
 * Holds a MessageDigest together with one ReleasableGuard created per instance. provide() returns
 * that same guard on every call, so all callers of one hasher share it.
 */
package app.cache2;

import app.async.ReleasableGuardProvider;
import app.async.ReleasableGuard;

import java.security.MessageDigest;

public final class DigestHasher implements ReleasableGuardProvider {
    public final ReleasableGuard guard = new ReleasableGuard();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final ReleasableGuard provide() {
        return this.guard;
    }
}
