/*
 * Wraps one non-null StackTraceElement with an optional StringPair parentKey. Two frames are equal
 * when both the element and the parentKey match, and the text form is built once and then cached.
 */
package app.trace;

import java.io.Serializable;

public final class StackFrame implements Serializable {
  public final StackTraceElement element;
  public transient String text;

  public StringPair parentKey;

  public StackFrame(StackTraceElement ste) {
    if (ste == null) throw new IllegalArgumentException("ste cannot be null");
    element = ste;
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;

    if (o == null) return false;

    if (o.getClass() != StackFrame.class) return false;

    final StackFrame that = (StackFrame) o;

    if (!this.element.equals(that.element)) return false;

    return this.parentKey == null ? that.parentKey == null : parentKey.equals(that.parentKey);
  }

  /**
   * Hashes only the element, which stays consistent with equals because equal frames always have
   * equal elements.
   */
  @Override public final int hashCode() {
    return element.hashCode();
  }

  @Override public final String toString() {
    // text is transient, so after deserialization it is null and is rebuilt on the first toString
    // call.
    if (text == null) {
      text = "at " + element.toString();
    }
    return text;
  }
}
