/*
 * Color space choice: standard sRGB or the wider Display P3.
 */
package image.options;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3
}
