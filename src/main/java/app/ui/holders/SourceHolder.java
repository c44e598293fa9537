/*
 * Wraps one DataRepository, exposed as the public delegate field.
 */
package app.ui.holders;

import data.DataRepository;

public final class SourceHolder {
    public final DataRepository delegate;

    public SourceHolder(DataRepository delegate) {
        this.delegate = delegate;
    }
}
