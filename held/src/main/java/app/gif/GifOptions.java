package app.gif;

import image.options.DecodeFormat;
import image.options.Option;

/**
 * Options that apply only to GIF decoding.
 */
public abstract class GifOptions {
    /**
     * Whether animation is disabled; defaults to false.
     */
    public static final Option disableAnimation =
            Option.of(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

    /**
     * The decode format used for GIF frames.
     */
    public static final Option decodeFormat =
            Option.of(
                    DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
}
