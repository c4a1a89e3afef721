/*
 * Lazily created single instance that keeps one WebView reference, so code with no other link to
 * that WebView can fetch the one set earlier.
 */
package app.webview;

import android.webkit.WebView;

public class WebViewHolder{

    private static WebViewHolder instance;
    private WebView webView;

    private WebViewHolder(){
    }

    public static WebViewHolder getInstance() {
        if(instance == null){
            instance = new WebViewHolder();
        }
        return instance;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
