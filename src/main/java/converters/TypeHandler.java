package converters;

import com.bumptech.glide.load.Encoder;

/**
 * Holds an encoder for the given class.
 */
public final class TypeHandler {
  public final Class type;
  public final Encoder handler;

  /**
   * The fields are final, so the class and handler stay paired.
   */
  public TypeHandler(Class type, Encoder handler) {
    this.type = type;
    this.handler = handler;
  }
}
