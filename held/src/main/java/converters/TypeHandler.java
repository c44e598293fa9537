package converters;

import image.options.SizedEncoder;

/**
 * Holds an encoder for the given class.
 */
public final class TypeHandler {
  public final Class type;
  public final SizedEncoder handler;

  /**
   * The fields are final, so the class and handler stay paired.
   */
  public TypeHandler(Class type, SizedEncoder handler) {
    this.type = type;
    this.handler = handler;
  }
}
