package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Options that apply only to GIF decoding.
 */
public abstract class GifOptions {
    /**
     * Whether animation is disabled; defaults to false.
     */
    public static final Option disableAnimation =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * The decode format used for GIF frames.
     */
    public static final Option decodeFormat =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
}
