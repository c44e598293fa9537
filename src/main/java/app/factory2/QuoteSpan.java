/*
 * Renders a block quote: each line gets a filled background, and the leading margin gets a solid
 * stripe followed by a gap. All four fields start at zero, so until they are set the stripe has no
 * width and both colors are fully transparent.
 */
package app.factory2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

public final class QuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {
    /**
     * Espace size between quote band and text
     */
    public float margin;
    /**
     * Quote color
     */
    public int stripeColor;
    /**
     * Color to fill the quote area
     */
    public int backgroundColor;
    /**
     * Quote geometry
     */
    public float stripeWidth;

    public QuoteSpan() {
    }

    @Override
    public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lnum) {
        // The paint is shared with text drawing, so its color is restored after the fill.
        int paintColor = p.getColor();
        p.setColor(this.backgroundColor);
        c.drawRect(left, top, right, bottom, p);
        p.setColor(paintColor);
    }

    @Override
    public void drawLeadingMargin(@NonNull final Canvas c, @NonNull final Paint p, final int x, final int dir,
                                  final int top, final int baseline, final int bottom,
                                  @NonNull final CharSequence text, final int start, final int end,
                                  final boolean first, @NonNull final Layout layout) {
        Paint.Style prevStyle = p.getStyle();
        int prevColor = p.getColor();

        p.setStyle(Paint.Style.FILL);
        p.setColor(this.stripeColor);

        // dir is -1 for right-to-left text, so the stripe then extends leftward from x.
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);

        p.setStyle(prevStyle);
        p.setColor(prevColor);
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        // Truncated, e.g. 4.5 + 8.3 = 12.8 gives 12 px. first is ignored, so every line gets the
        // same indent.
        return (int) (this.stripeWidth + this.margin);
    }
}
