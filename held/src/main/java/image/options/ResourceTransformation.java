/*
 * Turns one x_2 resource into another using a context and two ints; also an OptionKey.
 */
package image.options;

import android.content.Context;

import app.cache.x_2;

public interface ResourceTransformation extends OptionKey {
    x_2 transform(Context context, x_2 resource, int i, int i2);
}
