/*
 * Plain holder pairing a class with a Glide ResourceEncoder in two public final fields set once by
 * the constructor.
 */
package converters;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a type with its converter.
 */
public final class TypeConverterEntry {
  public final Class type;
  public final ResourceEncoder converter;

  public TypeConverterEntry(Class type, ResourceEncoder converter) {
    this.type = type;
    this.converter = converter;
  }
}
