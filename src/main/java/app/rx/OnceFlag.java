/*
 * AtomicBoolean that must be given an explicit initial value and adds no methods.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceFlag extends AtomicBoolean {
  public OnceFlag(boolean value) {
    super(value);
  }
}
