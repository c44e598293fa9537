/*
 * A ResourceEncoder that also reports an int encode strategy for given options.
 */
package image.options;

public interface SizedEncoder extends ResourceEncoder {
    int getEncodeStrategy(Options options);
}
