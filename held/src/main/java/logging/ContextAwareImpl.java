/*
 * Does the same context check and delivery as ContextAwareBase, but by composition: error events
 * carry the origin given to the constructor instead of this object. A non-null context passed at
 * construction can only be confirmed by setContext, not replaced.
 */
package logging;

public class ContextAwareImpl implements ContextAware {

    public d8.c_2 context;

    public final Object origin;
    
    public int noContextWarnings = 0;

    public ContextAwareImpl(d8.c_2 context, Object origin) {
        this.context = context;
        this.origin = origin;
    }

    public final void error(String msg, Throwable ex) {
        log(new y8.a_2(2, msg, getOrigin(), ex));
    }

    @Override
    public final void setContext(d8.c_2 context) {
        if (this.context == null) {
            this.context = context;
        } else if (this.context != context) {
            throw new IllegalStateException("Context has been already set");
        }
    }

    public final void log(y8.a_2 event) {
        if(context == null) {
            // no context attached yet: warn only once
            if (noContextWarnings++ == 0) {
                System.out.println("LOGBACK: No context given for "
                        + this);
            }
            return;
        }
        com.google.android.material.datepicker.c_2 appender = context.e;
        // If the context's e field is null, the event is dropped without any notice.
        if (appender != null) {
            appender.a(event);
        }
    }

    public Object getOrigin() {
        return origin;
    }
}
