/*
 * Supplies a ReleasableGuard through provide, for callers that check release state.
 */
package app.async;

public interface ReleasableGuardProvider {
    ReleasableGuard provide();
}
