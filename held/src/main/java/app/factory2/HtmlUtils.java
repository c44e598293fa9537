/*
 * Turns an HTML string into a Spanned by renaming ul, ol, li and a tags to placeholder names that
 * Html.fromHtml does not recognise, so it hands them to an HtmlTagHandler. That handler works on a
 * fresh SummaryLoadAction holding tag and list stacks, a text buffer, the list index and the
 * logger. The rounded margin goes into a static field of SummaryLoadAction, so the latest call
 * sets it for every parse. setScrollVelocity forwards to NestedScrollView and drops any
 * LinkageError.
 */
package app.factory2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.widget.NestedScrollView;

import java.util.Stack;

import logging.LoggerAdapter;

public abstract class HtmlUtils {

    public static Spanned parseHtml(String htmlText, final LoggerAdapter logger, final float leadingMargin, boolean removeTrailingWhiteSpace) {
        SummaryLoadAction state = new SummaryLoadAction();
        state.openTags = new Stack<>();
        state.listTypes = new Stack<>();
        state.text = new StringBuilder();
        state.listIndex = 0;
        state.logger = logger;
        // Rounded to the nearest pixel, e.g. 12.6 becomes 13.
        SummaryLoadAction.margin = Math.round(leadingMargin);

        // An empty placeholder element is put before the content, and a null input stays null.
        String escapedHtml = htmlText == null ? null : ("<HTML_TEXTVIEW_ESCAPED_PLACEHOLDER></HTML_TEXTVIEW_ESCAPED_PLACEHOLDER>" + htmlText)
                .replace("<ul", "<HTML_TEXTVIEW_ESCAPED_UL_TAG")
                .replace("</ul>", "</HTML_TEXTVIEW_ESCAPED_UL_TAG>")
                .replace("<ol", "<HTML_TEXTVIEW_ESCAPED_OL_TAG")
                .replace("</ol>", "</HTML_TEXTVIEW_ESCAPED_OL_TAG>")
                .replace("<li", "<HTML_TEXTVIEW_ESCAPED_LI_TAG")
                .replace("</li>", "</HTML_TEXTVIEW_ESCAPED_LI_TAG>")
                .replace("<a", "<HTML_TEXTVIEW_ESCAPED_A_TAG")
                .replace("</a>", "</HTML_TEXTVIEW_ESCAPED_A_TAG>");

        Spanned spannedHtml;
        if (removeTrailingWhiteSpace) {
            spannedHtml = Html.fromHtml(escapedHtml, null,
                    new HtmlTagHandler(state));
            if (spannedHtml == null) {
                return null;
            }
            // Trailing newlines are stripped at every SDK level: "abc\n\n" becomes "abc".

            // Strip trailing newlines
            while (spannedHtml.length() > 0 && spannedHtml.charAt(spannedHtml.length() - 1) == '\n') {
                // Drops one trailing newline per pass, and spans inside the kept range carry over.
                spannedHtml = (Spanned) spannedHtml.subSequence(0, spannedHtml.length()
                        - 1);
            }
        } else {
            spannedHtml = Html.fromHtml(escapedHtml, null, new HtmlTagHandler(state));
        }


        return spannedHtml;
    }

    /**
     * A method missing from the linked library surfaces as a LinkageError, which is caught so the
     * call does nothing.
     */
    public static void setScrollVelocity(final NestedScrollView scrollView, final float velocity) {
        try {
            scrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError e) {
            // Ignored
        }
    }

}
