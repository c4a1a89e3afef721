package app.document.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;

import app.upload.TempFileStore;
import app.util.Logger;
import webcontent.ExternalContentFragment;

import handlers.JsBridge;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;

/**
 * Builds the chrome and page clients for a WebView hosted by ExternalContentFragment. Between
 * launching a picker and getting its result, it keeps the pending file-chooser callback and the
 * capture path.
 */
public class WebViewController {

    private static final String TAG = StringDecoder.decode(-556329358562022L);

    private final ExternalContentFragment host;
    private final ProgressBar progressBar;
    private ValueCallback<Uri[]> filePathCallback;
    private String currentPhotoPath;
    private boolean locationAllowed = true;
    /**
     * Holds origins granted location during this controller's lifetime. Grants are passed with
     * retain=false, so this set is the only thing that skips the prompt next time.
     */
    private final Set<String> grantedLocationOrigins = new HashSet<>();

    public WebViewController(ExternalContentFragment host, ProgressBar progressBar) {
        this.host = host;
        this.progressBar = progressBar;
    }

    /**
     * createTempFile adds random characters to the prefix, so two captures in the same second
     * still get distinct files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-556088840393446L)).format(new Date());
        String imageFileName = StringDecoder.decode(-556157559870182L) + timeStamp + StringDecoder.decode(-556179034706662L);
        TempFileStore tempFileCleaner = new TempFileStore(host.getContext());
        return File.createTempFile(imageFileName, StringDecoder.decode(-556187624641254L), tempFileCleaner.getStorageDir());
    }

    /**
     * Returns null when the host is detached or the temp file can't be created. When no camera app
     * resolves, the intent is returned without its output extra.
     */
    private Intent createCaptureIntent(String[] acceptTypes) {
        Intent captureIntent = null;
        if (host.getActivity() != null) {
            if (containsType(acceptTypes, StringDecoder.decode(-555040868373222L))) {
                captureIntent = new Intent(StringDecoder.decode(-555075228111590L));
                if (captureIntent.resolveActivity(host.getActivity().getPackageManager()) != null) {
                    File videoFile = null;
                    try {
                        videoFile = createVideoFile();
                        captureIntent.putExtra(StringDecoder.decode(-555225551966950L), currentPhotoPath);
                    } catch (IOException e) {
                        Logger.logException(StringDecoder.decode(-555268501639910L), StringDecoder.decode(-555410235560678L), e);
                    }
                    if (videoFile == null) {
                        return null;
                    }
                    // Kept so handleFileResult can return this file when the camera result carries
                    // no data.
                    currentPhotoPath = StringDecoder.decode(-555526199677670L) + videoFile.getAbsolutePath();
                    Uri videoUri = Uri.fromFile(videoFile);
                    captureIntent.putExtra(StringDecoder.decode(-555551969481446L), videoUri);
                }
            } else {
                captureIntent = new Intent(StringDecoder.decode(-555582034252518L));
                if (captureIntent.resolveActivity(host.getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        captureIntent.putExtra(StringDecoder.decode(-555732358107878L), currentPhotoPath);
                    } catch (IOException ex) {
                        Logger.logException(StringDecoder.decode(-555775307780838L), StringDecoder.decode(-555917041701606L), ex);
                    }
                    if (photoFile == null) {
                        return null;
                    }
                    currentPhotoPath = StringDecoder.decode(-556033005818598L) + photoFile.getAbsolutePath();
                    Uri photoUri = Uri.fromFile(photoFile);
                    captureIntent.putExtra(StringDecoder.decode(-556058775622374L), photoUri);
                }
            }
        }
        return captureIntent;
    }

    private File createVideoFile() throws IOException {
        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-556209099477734L)).format(new Date());
        String imageFileName = StringDecoder.decode(-556277818954470L) + timeStamp + StringDecoder.decode(-556299293790950L);
        TempFileStore tempFileCreator = new TempFileStore(host.getContext());
        return File.createTempFile(imageFileName, StringDecoder.decode(-556307883725542L), tempFileCreator.getStorageDir());
    }

    /**
     * Matching is exact and case-sensitive, so a wildcard or comma-separated accept entry matches
     * nothing here.
     */
    private boolean containsType(String[] types, String type) {
        for (String t : types) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every chooser must get one onReceiveValue call, null on cancel or empty result. Otherwise
     * the WebView stops offering the file input.
     */
    private void handleFileResult(ActivityResult result) {
        Uri[] results = null;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (filePathCallback == null) return;
            Intent data = result.getData();
            // With no data, the picked file is taken to be the one the camera wrote to
            // currentPhotoPath.
            if (data == null || data.getDataString() == null) {
                if (currentPhotoPath != null) {
                    results = new Uri[]{Uri.parse(currentPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (filePathCallback != null && results != null) {
            filePathCallback.onReceiveValue(results);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {

            private void grantLocation(GeolocationPermissions.Callback callback, String origin, View view) {
                grantedLocationOrigins.add(origin);
                // Allows the origin. The final false tells the WebView not to remember the
                // decision itself.
                callback.invoke(origin, true, false);
                locationAllowed = false;
            }

            private void denyLocation(GeolocationPermissions.Callback callback, String origin, View view) {
                callback.invoke(origin, false, false);
                locationAllowed = false;
            }

            // Only the first request of an origin asks the user; later requests of an origin the user allowed are granted directly.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                String host = Uri.parse(origin).getHost();
                if (origin == null || !grantedLocationOrigins.contains(origin)) {
                    // A null origin always goes to the prompt. Only the allow branch records the
                    // origin.
                    WebViewController.this.host.requestStoragePermission(host, view -> {
                        grantLocation(callback, origin, view);
                    }, view -> {
                        denyLocation(callback, origin, view);
                    });
                } else {
                    callback.invoke(origin, true, false);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                // At 100 the bar is hidden 10 ms later. Any later progress call makes it visible
                // again.
                if (newProgress == 100) {
                    new Handler().postDelayed(() -> {
                        hideProgressBar();
                    }, 10);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored for handleFileResult. Returning true commits this class to answering the
                // callback.
                filePathCallback = callback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();

                // That accept type gets a document chooser. Anything else gets a gallery pick,
                // with camera capture as an extra option when available.
                if (containsType(acceptTypes, StringDecoder.decode(-553662183871206L))) {
                    Intent openDocument = new Intent(StringDecoder.decode(-553730903347942L));
                    openDocument.addCategory(StringDecoder.decode(-553876932236006L));
                    openDocument.setType(StringDecoder.decode(-554018666156774L));
                    WebViewController.this.host.launchForResult(Intent.createChooser(openDocument, StringDecoder.decode(-554078795698918L)), result -> {
                        onChooserResult(result);
                    });
                } else {
                    Intent captureIntent = createCaptureIntent(acceptTypes);
                    Intent videoSelection;
                    if (containsType(acceptTypes, StringDecoder.decode(-554164695044838L))) {
                        videoSelection = new Intent(StringDecoder.decode(-554199054783206L), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    } else {
                        videoSelection = new Intent(StringDecoder.decode(-554315018900198L), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    // When capture is unavailable, the chooser gets an empty array instead of
                    // null.
                    Intent[] intentArray = captureIntent != null ? new Intent[]{captureIntent} : new Intent[0];
                    Intent chooserIntent = new Intent(StringDecoder.decode(-554430983017190L));
                    chooserIntent.putExtra(StringDecoder.decode(-554559832036070L), videoSelection);
                    chooserIntent.putExtra(StringDecoder.decode(-554680091120358L), StringDecoder.decode(-554796055237350L));
                    chooserIntent.putExtra(StringDecoder.decode(-554881954583270L), intentArray);
                    WebViewController.this.host.launchForResult(chooserIntent, result -> {
                        onFallbackResult(result);
                    });
                }
                return true;
            }

            private void hideProgressBar() {
                progressBar.setVisibility(View.GONE);
            }

            private void onChooserResult(ActivityResult result) {
                handleFileResult(result);
            }

            private void onFallbackResult(ActivityResult result) {
                handleFileResult(result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true means the WebView shows no dialog of its own; the message goes
                // through host.showError instead.
                host.showError(message);
                return true;
            }
        };
    }

    /**
     * After every finished load, including pages reached by in-view navigation, this evaluates the
     * JsBridge script built from a prefix plus injectedJs.
     */
    public WebViewClient createPageClient(String injectedJs) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(JsBridge.buildScript(StringDecoder.decode(-556591351567078L) + injectedJs), null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target = request.getUrl().toString();
                // Links with this prefix are parsed as intents and the URL in their extra is loaded instead
                if (target.startsWith(StringDecoder.decode(-556471092482790L))) {
                    // A malformed intent URI or a missing extra leaves the current page. The
                    // original navigation is still cancelled, because true is returned.
                    try {
                        Intent intent = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
                        String insideUri = intent.getStringExtra(StringDecoder.decode(-556501157253862L));
                        if (insideUri != null) {
                            view.loadUrl(insideUri);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    view.loadUrl(target);
                }
                return true;
            }

            // Older String overload. Every URL is loaded here, with no intent-prefix handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
            }
        };
    }

    /**
     * Handles navigation like createPageClient but injects no script after page load.
     */
    public WebViewClient createRedirectClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target = request.getUrl().toString();
                // Links with this prefix are parsed as intents and the URL in their extra is loaded instead
                if (target.startsWith(StringDecoder.decode(-557931381363430L))) {
                    try {
                        Intent intent = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
                        String insideUri = intent.getStringExtra(StringDecoder.decode(-557961446134502L));
                        if (insideUri != null) {
                            view.loadUrl(insideUri);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    view.loadUrl(target);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };
    }
}
