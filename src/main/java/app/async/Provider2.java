package app.async;

/**
 * Supplies a ReleasableGuard on each call to provide().
 */
public interface Provider2 {
    ReleasableGuard provide();
}
