/*
 * handles checks a source against options; decode turns it into an x_2.
 */
package image.options;

import app.cache.x_2;

public interface ResourceDecoder {
    x_2 decode(Object obj, int i, int i2, Options options);

    boolean handles(Object obj, Options options);
}
