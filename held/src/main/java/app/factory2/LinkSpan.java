/*
 * A URLSpan that keeps the SummaryLoadAction that made it, so a click can reach that parse's
 * logger and its view.
 */
package app.factory2;

import android.text.style.URLSpan;
import android.view.View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import logging.LoggerAdapter;

public final class LinkSpan extends URLSpan {
    public final SummaryLoadAction owner;

    public LinkSpan(SummaryLoadAction owner, String url, String title) {
        super(url);
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LoggerAdapter logger = this.owner.logger;
        // A parse started without a logger yields links whose clicks do nothing.
        if (logger == null) {
            return;
        }
        HtmlTextView textView = (HtmlTextView) logger.view;
        int state = HtmlTextView.i;
        textView.getClass();
        getURL();
        throw null;
    }
}
