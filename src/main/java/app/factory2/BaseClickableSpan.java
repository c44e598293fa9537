/*
 * Abstract ClickableSpan adding no members; subclasses still implement onClick.
 */
package app.factory2;

import android.text.style.ClickableSpan;

public abstract class BaseClickableSpan extends ClickableSpan {
}
