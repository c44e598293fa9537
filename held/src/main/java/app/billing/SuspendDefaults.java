/*
 * Holds one shared LambdaDispatcher, constructed with the argument 11.
 */
package app.billing;

import app.dispatch4.LambdaDispatcher;

public abstract class SuspendDefaults {
    public static final LambdaDispatcher DEFAULT_SIZE = new LambdaDispatcher(11);
}
