package app.dispatch2;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/** Describes failed requests of a connection and disconnects it on close. */
public final class ConnectionErrorReader implements Closeable {
  /**
   * Owned by this reader. close() disconnects it.
   */
  public final HttpURLConnection connection;

  public ConnectionErrorReader(HttpURLConnection connection) {
    this.connection = connection;
  }

  /**
   * Reads error stream and returns message describing the failure. The string is made up by url,
   * status code and body.
   *
   * @return error message or null if status code is success.
   */
  public final String describeFailure() {
    boolean ok = false;

    try {
      // Any 2xx status counts as success. For example, 204 / 100 is 2.
      ok = connection.getResponseCode() / 100 == 2;
    } catch (IOException ignore) {
      // Connection's failed. Consider it didn't return ok status
    }

    if (ok) return null;

    // getResponseCode is called again and may throw. The message is then logged once and the
    // exception text is returned instead.
    try {
      StringBuilder errorReason =
          new StringBuilder("Unable to fetch ")
              .append(connection.getURL())
              .append(". Failed with ")
              .append(connection.getResponseCode())
              .append('\n')
              .append(readErrorStream(connection));

      return errorReason.toString();
    } catch (IOException e) {
      Logger.warning("get error failed ", e);
      return e.getMessage();
    }
  }

  /**
   * Every line, including the last, gets a trailing newline. An empty body yields "".
   */
  public static String readErrorStream(HttpURLConnection http) throws IOException {
    if (http.getErrorStream() == null) return "";
    BufferedReader reader = new BufferedReader(new InputStreamReader(http.getErrorStream()));

    StringBuilder errors = new StringBuilder();

    try {
      String line;

      while ((line = reader.readLine()) != null) {
        errors.append(line).append('\n');
      }
    } finally {
      // A failure while closing is ignored, so it cannot hide the body already read.
      try {
        reader.close();
      } catch (Exception e3) {
        // disregard this exception
      }
    }

    return errors.toString();
  }

  @Override
  public final void close() {
    // Disconnecting ends this connection. Do not use it after close().
    connection.disconnect();
  }
}
