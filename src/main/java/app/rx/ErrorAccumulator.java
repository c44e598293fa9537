package app.rx;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import sentinels.Sentinels;

/**
 * Holds null, a single Throwable, a CompositeException of collected errors, or the terminated
 * marker.
 */
public final class ErrorAccumulator extends AtomicReference
  implements CasTarget {

  /**
   * Atomically adds the throwable to the accumulator
   * unless the accumulator is in a terminal state.
   *
   * @param t the throwable to add
   * @return true if successful, false if the accumulator is terminated
   */
  public boolean addError(Throwable t) {
    Object terminated = Sentinels.terminated;

    for (; ; ) {
      Throwable o = (Throwable) get();

      if (o == Sentinels.terminated) {
        return false;
      }

      Throwable next;

      if (o == null) {
        next = t;
      } else {
        // Each later error wraps the earlier value. Three errors nest as Composite(Composite(a,
        // b), c).
        next = new CompositeException(o, t);
      }

      // The CAS is retried while the value is unchanged. If the value changed, the outer loop
      // rebuilds next from the new value.
      do {
        if (compareAndSet(o, next)) {
          return true;
        }
      } while (get() == o);
    }
  }

  /**
   * Atomically terminates the accumulator and returns the contained throwable, if any.
   *
   * @return the contained throwable or null
   */
  public Throwable terminate() {
    Object terminated = Sentinels.terminated;

    // The swap is skipped when already terminated. Repeat calls then return the terminated marker
    // itself, not null.
    Object o = get();

    if (o != terminated) {
      o = getAndSet(terminated);
    }

    return (Throwable) o;
  }

  public ErrorAccumulator() {}

  public ErrorAccumulator(Object initial) {
    super(initial);
  }
}
