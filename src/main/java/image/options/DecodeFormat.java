/*
 * Preferred pixel format for decoding; ARGB_8888 is the default.
 */
package image.options;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
