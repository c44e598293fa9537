/*
 * Accepts a single log message string through log.
 */
package app.rx;

public interface Logger2 {
  void log(String m);
}
