/*
 * Configures an ImageDecoder once the image header is known, using options fixed at construction.
 * It picks a hardware or software allocator, may ask for a low-memory policy, and makes partial
 * input abort the decode. It then scales the source size by the chosen strategy into a target size
 * and selects the target color space. All fields are set in the constructor and only read in the
 * header callback.
 */
package app.image;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import image.options.ColorSpace2;
import image.options.DecodeFormat;

import image.bitmap.ConfigSelector;
import image.bitmap.RequestStrategy;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final ConfigSelector hardwareState;
    public final int overrideWidth;
    public final int overrideHeight;
    public final boolean allowHardware;
    public final DecodeFormat preferredFormat;
    public final RequestStrategy scaleStrategy;
    public final ColorSpace2 colorSpaceMode;

    public ImageHeaderListener(final ConfigSelector hardwareState,
                               final int overrideWidth,
                               final int overrideHeight,
                               final boolean allowHardware,
                               final DecodeFormat preferredFormat,
                               final RequestStrategy scaleStrategy,
                               final ColorSpace2 colorSpaceMode) {
        this.hardwareState = hardwareState;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        this.allowHardware = allowHardware;
        this.preferredFormat = preferredFormat;
        this.scaleStrategy = scaleStrategy;
        this.colorSpaceMode = colorSpaceMode;
    }

    @Override
    public final void onHeaderDecoded(final ImageDecoder decoder,
                                      final ImageDecoder.ImageInfo info,
                                      final ImageDecoder.Source source) {
        // Hardware allocation is used only when the selector approves the requested size and the
        // caller allowed hardware. Otherwise the pixels go to a software allocation.
        if (hardwareState.hardwareConfigState.isHardwareConfigAllowed(overrideWidth, overrideHeight, allowHardware, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Only the RGB_565 preference lowers the memory policy; other formats keep the decoder
        // default.
        if (preferredFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        decoder.setOnPartialImageListener(new IgnorePartialImageListener());

        final Size size = info.getSize();

        // Integer.MIN_VALUE stands for "use the source dimension".
        int targetWidth = overrideWidth == Integer.MIN_VALUE ? size.getWidth() : overrideWidth;

        int targetHeight = overrideHeight == Integer.MIN_VALUE ? size.getHeight() : overrideHeight;

        // The factor comes from the source and target sizes. For example, a 4000x3000 source with
        // 1000x1000 targets and a factor of 0.25 gives 1000x750 after rounding.
        final float scaleFactor =
                scaleStrategy.getScaleFactor(
                        size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        final int outWidth = Math.round(scaleFactor * size.getWidth());
        final int outHeight = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(outWidth, outHeight);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Display P3 is chosen only when it was requested and the source reports a wide-gamut
            // color space. A null source color space falls back to sRGB.
            decoder.setTargetColorSpace(
                    ColorSpace.get(
                            colorSpaceMode == ColorSpace2.DISPLAY_P3
                                    && info.getColorSpace() != null
                                    && info.getColorSpace().isWideGamut()
                                    ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB)
            );
        } else {
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
