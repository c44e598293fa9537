/*
 * Abstract ReplacementSpan adding no members; subclasses still implement getSize and draw.
 */
package app.factory2;

import android.text.style.ReplacementSpan;

public abstract class BaseReplacementSpan extends ReplacementSpan {
}
