package logging;

/**
 * Implemented by ContextAwareBase and ContextAwareImpl, which throw IllegalStateException on a
 * differing context.
 */
public interface ContextAware {

    /**
     * Attaches this instance to a context. Once a context is set it cannot be replaced by a
     * different one, while several instances may share the same context.
     *
     * This method can be invoked several times on the same instance as long as the
     * invocations all pass the same context.
     */
    public void setContext(d8.c_2 context);
}
