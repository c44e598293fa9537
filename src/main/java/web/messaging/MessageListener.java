/*
 * Callback for a message posted from a WebView page, with a Uri, a boolean flag and a proxy for
 * replies.
 */
package web.messaging;

import android.net.Uri;
import android.webkit.WebView;
import androidx.webkit.JavaScriptReplyProxy;

public interface MessageListener {
    void onPostMessage(WebView webView, MessagePayload messagePayload, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy);
}
