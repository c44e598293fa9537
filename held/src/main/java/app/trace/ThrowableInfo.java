/*
 * Converts a Throwable into a tree of StackFrame arrays by recursing through its cause and its
 * suppressed throwables. One visited set is passed through every recursive constructor call. A
 * throwable met a second time becomes a node with empty frames and no children, so cyclic cause
 * chains end. After each child node is built, AdapterFactory.applyCommonTrace gets the child's raw
 * stack trace together with this node's frames. Suppressed throwables are read through a Method
 * looked up once when the class loads.
 */
package app.trace;

import adapters.AdapterFactory;

import com.bumptech.glide.g_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public final class ThrowableInfo {
  public static final Method GET_SUPPRESSED_METHOD;

  static {
    Method getSuppressedMethod;

    try {
      // Looked up by reflection so the class still loads when Throwable has no getSuppressed; a
      // null result makes the constructor skip suppressed handling.
      getSuppressedMethod = Throwable.class.getMethod("getSuppressed");
    } catch (NoSuchMethodException e) {
      getSuppressedMethod = null;
    }

    GET_SUPPRESSED_METHOD = getSuppressedMethod;
  }

  public StackFrame[] frames;
  public ThrowableInfo cause;
  /**
   * Stays the shared empty array unless a non-empty suppressed array is found.
   */
  public ThrowableInfo[] suppressed = EMPTY_ARRAY;

  public boolean resolved = false;

  public transient g_2 cache;

  public ThrowableInfo(Set visited, Throwable t) {
    t.getMessage();
    StackFrame[] frames = getStackFrames(t);
    this.frames = frames;

    // A throwable already seen in this chain is recorded without frames to break cycles.
    if (!visited.contains(t)) {
      visited.add(t);
      Throwable cause = t.getCause();
      if (cause != null) {
        this.cause = new ThrowableInfo(visited, cause);
        AdapterFactory.applyCommonTrace(cause.getStackTrace(), frames);
      }

      if (GET_SUPPRESSED_METHOD != null) {
        Object supressed;
        try {
          supressed = GET_SUPPRESSED_METHOD.invoke(t);
        } catch (IllegalAccessException e) {
          supressed = null;
        } catch (InvocationTargetException e) {
          supressed = null;
        }

        // Either reflection failure leaves supressed null, which fails this test and keeps the
        // empty default.
        if (supressed instanceof Throwable[]) {
          Throwable[] suppressedArray = (Throwable[]) supressed;

          if (suppressedArray.length > 0) {
            this.suppressed = new ThrowableInfo[suppressedArray.length];

            for (int i = 0; i < suppressedArray.length; ++i) {
              this.suppressed[i] = new ThrowableInfo(visited, suppressedArray[i]);
              AdapterFactory.applyCommonTrace(suppressedArray[i].getStackTrace(), frames);
            }
          }
        }
      }
    } else {
      // The frames built above are discarded here, so a repeated throwable contributes no frames.
      this.frames = EMPTY_FRAMES;
    }
  }

  public static final ThrowableInfo[] EMPTY_ARRAY = new ThrowableInfo[0];
  public static final StackFrame[] EMPTY_FRAMES = new StackFrame[0];

  private static StackFrame[] getStackFrames(Throwable t) {
    StackTraceElement[] stes = t.getStackTrace();
    // A null trace yields a zero-length array, so the loop below runs zero times.
    StackFrame[] frames = stes != null ? new StackFrame[stes.length] : new StackFrame[0];

    for (int i = 0; i < frames.length; ++i) {
      frames[i] = new StackFrame(stes[i]);
    }

    return frames;
  }
}
