package app.web;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.IOException;

import app.upload.DocumentCache;
import app.util.Logger;
import strings.StringDecoder;

/**
 * Object exposed to the content pages' scripts. A page cannot hand a blob: download to the app,
 * so {@link #buildCall} gives a script that reads the blob in the page and passes it back here
 * as base64, and the bytes are kept in the document cache under the given name.
 */
public class JsBridge {

    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * Receives a file read by the page script as a data URL and stores its bytes under the name.
     */
    @JavascriptInterface
    public void saveBase64File(String dataUrl, String name) {
        String base64 = dataUrl;
        // Everything up to and including the first comma is the data URL header; a string with no
        // comma is taken as bare base64.
        int comma = dataUrl != null ? dataUrl.indexOf(',') : -1;
        if (comma >= 0) {
            base64 = dataUrl.substring(comma + 1);
        }
        // Only reached with a null data URL.
        if (base64 == null) {
            return;
        }
        try {
            // Malformed base64 raises IllegalArgumentException, which is logged like a write
            // failure, so a bad call from the page never throws back into it.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            new DocumentCache(context).write(bytes, name);
        } catch (IllegalArgumentException | IOException e) {
            Logger.error(JsBridge.class.getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * A javascript: URL that fetches the blob at the given URL in the page and passes it to
     * {@link #saveBase64File} of the interface the content screen registers.
     */
    public static String buildCall(String url, String name) {
        // Name the interface is looked up by on the window; it has to match the name the content
        // screen registers.
        String bridge = StringDecoder.getStrings(-493674375647974L);
        return "javascript:(function() {"
                + "var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', " + quote(url) + ", true);"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function() {"
                + "if (this.status == 200) {"
                + "var reader = new FileReader();"
                + "reader.onloadend = function() {"
                + "window[" + quote(bridge) + "].saveBase64File(reader.result, " + quote(name) + ");"
                + "};"
                + "reader.readAsDataURL(this.response);"
                + "}"
                + "};"
                + "xhr.send();"
                + "})()";
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are escaped before quotes, so the backslash added before a quote is not
        // doubled: it's becomes 'it\'s'.
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
