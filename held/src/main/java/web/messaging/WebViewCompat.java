/*
 * Bridges WebView calls to a provider boundary interface, each gated by a feature check that
 * throws l_2.a() when it fails. addMessageListener registers a listener under a JavaScript object
 * name with a set of allowed origin rules, copied to an array; getVariationsHeader2 reads a header
 * from the provider's statics.
 */
package web.messaging;

import android.net.Uri;
import android.webkit.WebView;

import java.util.HashSet;

import app.delegate.i_2;
import app.delegate.l_2;
import app.delegate.m_2;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
    public static final int flag = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addMessageListener(WebView webView, String str, HashSet<String> hashSet, MessageListener messageListener) {
        if (!l_2.c.b()) {
            throw l_2.a();
        }
        ((WebViewProviderBoundaryInterface) createProviderAdapter(webView).d).addWebMessageListener(str, (String[]) hashSet.toArray(new String[0]), new fw.a_2(new i_2(messageListener, 0)));
    }

    public static k9.c_2 createProviderAdapter(WebView webView) {
        return new k9.c_2(m_2.a.createWebView(webView), 22);
    }

    public static String getVariationsHeader2() {
        if (!l_2.e.b()) {
            throw l_2.a();
        }
        return m_2.a.getStatics().getVariationsHeader();
    }
}
