package converters;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Holds a resource converter for the given class pair.
 */
public final class TypeMapping {
  public final Class sourceType;
  public final Class targetType;
  public final ResourceDecoder converter;

  /**
   * The fields are final, so the class pair and converter are fixed once built.
   */
  public TypeMapping(Class sourceType, Class targetType, ResourceDecoder converter) {
    this.sourceType = sourceType;
    this.targetType = targetType;
    this.converter = converter;
  }
}
