/*
 * Wraps messages with this instance and a level (0 for info, 1 for warn, 2 for error) and passes
 * them to the object in the attached context's e field. setContext must be called before log can
 * deliver anything. Until then events are dropped, and only the first dropped event prints a
 * notice to standard output.
 */
package logging;

/**
 * ContextAwareBase is a base class offering basic implementation of the ContextAware interface.
 *
 */
public abstract class ContextAwareBase implements ContextAware {

    public d8.c_2 context;

    public int noContextWarnings = 0;

    public final ContextAwareBase self;

    public ContextAwareBase() {
        self = this;
    }

    @Override
    public final void setContext(d8.c_2 context) {
        if (this.context == null) {
            this.context = context;
        } else if (this.context != context) {
            throw new IllegalStateException("Context has been already set");
        }
    }

    public final void warn(String msg) {
        log(new y8.a_2(msg, self, 1));
    }

    public final void info(String msg) {
        log(new y8.a_2(msg, self, 0));
    }

    public final void error(String msg) {
        log(new y8.a_2(msg, self, 2));
    }

    public final void error(String msg, Throwable ex) {
        log(new y8.a_2(2, msg, self, ex));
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
        if (appender != null) {
            appender.a(event);
        }
    }
}
