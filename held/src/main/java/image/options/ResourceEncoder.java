/*
 * Writes an object to a file under the given options, returning a boolean.
 */
package image.options;

import java.io.File;

public interface ResourceEncoder {
    boolean encode(Object obj, File file, Options options);
}
