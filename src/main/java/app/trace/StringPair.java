/*
 * Immutable pair of strings compared by value, where first may be null.
 */
package app.trace;

import java.io.Serializable;

public final class StringPair implements Serializable {
  public final String first;
  public final String second;

  public StringPair(String f, String s) {
    first = f;
    second = s;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || o.getClass() != StringPair.class) return false;
    StringPair s = (StringPair) o;
    return (first == null ? s.first == null : first.equals(s.first)) && second.equals(s.second);
  }

  @Override public final int hashCode() {
    // Hashes only first, so pairs that differ only in second share a hash but are still unequal; a
    // null first hashes to 31.
    return 31 + (first == null ? 0 : first.hashCode());
  }
}
