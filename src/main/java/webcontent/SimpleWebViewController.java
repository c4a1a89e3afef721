package webcontent;

import android.widget.ProgressBar;

import app.document.request.WebViewController;

/**
 * Adds no behaviour to WebViewController.
 */
public class SimpleWebViewController extends WebViewController {
    public SimpleWebViewController(ExternalContentFragment fragment, ProgressBar progressBar) {
        super(fragment, progressBar);
    }
}
