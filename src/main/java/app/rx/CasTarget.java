package app.rx;

/**
 * Exposes a compare-and-set operation on a held reference.
 */
public interface CasTarget {
  /**
   * Implemented by ErrorAccumulator through the AtomicReference it inherits.
   */
  boolean compareAndSet(Object expect, Object update);
}
