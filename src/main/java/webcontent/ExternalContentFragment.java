/*
 * Shows external web content, for a category or a given URL, either in an embedded WebView or
 * behind a button that opens it in another app. onCreateView reads the arguments set by one of the
 * newInstance factories and picks one of those two modes. It configures the WebView and calls
 * loadContent, which resolves the address and hands it to loadCurrentUrl to redirect, open
 * externally or load in place. The WebView is kept in the WebViewHolder singleton: onPause
 * detaches it and onResume reattaches it. Downloads go either through a script bridge or through
 * DownloadManager, where a broadcast receiver opens the file when the download finishes and the
 * fileName field carries the name between them.
 */
package webcontent;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentExternalContentBinding;
import app.dialog.DialogUtils2;
import app.links.LinkTarget;
import permission.PermissionHelper;
import permission.PermissionCallback;
import app.remote.RemoteCalls;
import app.remote.RemoteCalls.ResponseCallback;
import app.response.UserSession;
import strings.StringDecoder;
import app.upload.DocumentCache;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.web.JsBridge;
import app.links.LinkActionHandler;
import app.webview.WebViewHolder;
import feed.CategoryListener;
import feed.StoryActionListener;

import java.util.HashMap;
import java.util.List;

public class ExternalContentFragment extends BaseFragment implements StoryActionListener, ResponseCallback {

    /**
     * Static finals, so each key is decoded once when the class initializes rather than on every
     * use.
     */
    private static final String KEY_PRIMARY = StringDecoder.getStrings(-496040902628070L);

    private static final String KEY_SECONDARY = StringDecoder.getStrings(-496174046614246L);

    private static final String KEY_TERTIARY = StringDecoder.getStrings(-496225586221798L);

    private static final String KEY_QUATERNARY = StringDecoder.getStrings(-496298600665830L);

    public static final String KEY_PUBLIC = StringDecoder.getStrings(-496384500011750L);

    private static final String KEY_LAST = StringDecoder.getStrings(-496448924521190L);

    private FragmentExternalContentBinding binding;

    private Category category;
    private CategoryListener categoryListener;

    /**
     * Default address, replaced by loadContent, onPageDataLoaded or onCategoryUrlLoaded before
     * loadCurrentUrl reads it.
     */
    private String url = StringDecoder.getStrings(-492970001011430L);
    /**
     * Lower-cased text after the last separator of the address; image values turn on pinch zoom in
     * onCreateView.
     */
    private String urlExtension = StringDecoder.getStrings(-492974295978726L);
    /**
     * Stays null in open-in-browser mode, which is why goBack, canGoBack, onPause, onResume and
     * onDestroy all check it first.
     */
    private WebView webView;

    private boolean openInBrowser;

    private SimpleWebViewController webClientFactory;

    /**
     * Set only by onPageDataLoaded; when it carries params, loadCurrentUrl installs a page client
     * built from one of them.
     */
    private LinkTarget pageData;

    /**
     * Corner index for the fullscreen button: 1 to 4 pick an entry of positionRules, and any other
     * value, including the default 0, hides the button.
     */
    private int fullscreenPosition = 0;
    /**
     * Built only in the embedded branch of onCreateView. applyFullscreenPosition reads it only
     * from onResume, and only when webView is non-null, so it is never read while still null.
     */
    private HashMap<Integer, int[]> positionRules;
    private boolean allowRotation = false;

    /**
     * Once a universal link has been handled, onResume no longer attaches the WebView, because the
     * button for the link takes its place.
     */
    private boolean linkHandled = false;
    /**
     * Name of the pending DownloadManager download, written by startDownload and read by
     * downloadReceiver when the completion broadcast arrives.
     */
    private String fileName;
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is registered at most once
     * and never unregistered twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Category-based instance; no URL argument is set, so onCreateView falls back to the
     * category's own URL, fullscreen position and rotation flag.
     */
    public static ExternalContentFragment newInstance(Category category) {
        ExternalContentFragment f = new ExternalContentFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.getStrings(-493309303427814L), category);
        f.setArguments(args);
        return f;
    }

    /**
     * URL-based instance. onCreateView reads back each of these values, and a non-empty
     * urlCategory also starts requestData.
     */
    public static ExternalContentFragment newInstance(String url, String urlCategory, int position, boolean openExternal, boolean allowRotation) {
        ExternalContentFragment f = new ExternalContentFragment();

        Bundle args = new Bundle();
        args.putString(StringDecoder.getStrings(-492978590946022L), url);
        args.putString(StringDecoder.getStrings(-493030130553574L), urlCategory);
        args.putInt(StringDecoder.getStrings(-493103144997606L), position);
        args.putBoolean(StringDecoder.getStrings(-493189044343526L), openExternal);
        args.putBoolean(StringDecoder.getStrings(-493253468852966L), allowRotation);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExternalContentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Both factories call setArguments, so getArguments() is non-null for instances created
        // through them.
        final String url = getArguments().getString(StringDecoder.getStrings(-493347958133478L));
        category = (Category) getArguments().getSerializable(StringDecoder.getStrings(-493420972577510L));

        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);

        webClientFactory = new SimpleWebViewController(this, binding.progressBar);

        // Open-in-browser mode applies when either the category asks for it or the openExternal
        // argument is present and true; getBoolean defaults to false if the key is present without
        // a boolean.
        openInBrowser = (category != null && category.isOpenInBrowser()) || (getArguments().containsKey(StringDecoder.getStrings(-493459627283174L)) && getArguments().getBoolean(StringDecoder.getStrings(-493515461858022L), false));

        if (openInBrowser) {
            binding.openInBrowserButton.setVisibility(View.VISIBLE);
            binding.fullscreenButton.setVisibility(View.GONE);
            binding.openInBrowserLabel.setText(StringUtils.translate(StringDecoder.getStrings(-493571296432870L)));
            binding.openInBrowserButton.setOnClickListener(this::openInExternalApp);
        } else {
            binding.openInBrowserButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The WebView is created in code rather than inflated, so onResume can add it to
            // binding.container after fetching it back from WebViewHolder.
            webView = new WebView(getActivity());

            webView.setLayoutParams(params);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());

            // Exposes JsBridge to page scripts under a fixed name; startDownload later calls back
            // into the page with JsBridge.buildCall.
            webView.addJavascriptInterface(new JsBridge(getActivity().getApplicationContext()), StringDecoder.getStrings(-493674375647974L));
            webView.setWebChromeClient(webClientFactory.createChromeClient());
            webView.setWebViewClient(webClientFactory.createRedirectClient());

            // With no URL argument the category supplies the settings. If the category has no URL
            // either, an info dialog is shown, but loadContent still runs afterwards.
            if (TextUtils.isEmpty(url)) {
                if (category != null && !TextUtils.isEmpty(category.getUrl())) {
                    // If the separator is missing, lastIndexOf gives -1 and substring(0) keeps the
                    // whole URL. For a 14-character URL whose last separator is at index 10, the
                    // last 3 characters are kept.
                    urlExtension = category.getUrl().substring(category.getUrl().lastIndexOf(StringDecoder.getStrings(-493708735386342L)) + 1).toLowerCase();
                    fullscreenPosition = category.getFullscreenPosition();
                    allowRotation = category.isAllowRotation();
                } else {
                    DialogUtils2.showInfo(
                            (BaseActivity) getActivity(),
                            StringUtils.translate(StringDecoder.getStrings(-493717325320934L)),
                            StringUtils.translate(StringDecoder.getStrings(-493743095124710L))
                    );
                }
            } else {
                // A non-empty second string argument triggers a remote request; only failureCall
                // of the callback is shown, and it does nothing.
                if (!TextUtils.isEmpty(getArguments().getString(StringDecoder.getStrings(-493807519634150L)))) {
                    requestData(getArguments().getString(StringDecoder.getStrings(-493859059241702L)));
                }
                urlExtension = url.substring(url.lastIndexOf(StringDecoder.getStrings(-493910598849254L)) + 1).toLowerCase();
                fullscreenPosition = getArguments().getInt(StringDecoder.getStrings(-493919188783846L));
                allowRotation = getArguments().getBoolean(StringDecoder.getStrings(-494005088129766L));

            }

            if(AppUtils.isImageExtension(urlExtension)) {
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
            }

            // The fragment gives the WebView to the shared holder; onPause and onResume then work
            // on the holder's instance rather than on the field.
            WebViewHolder.getInstance().setWebView(webView);

            binding.fullscreenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menucell_icon_fullscreen, null));
            binding.fullscreenButton.setOnClickListener(this::openFullscreen);

            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimeType,
                                            long contentLength) {

                    if(getActivity() != null) {
                        // From API 33 onward the download starts straight away. Older versions
                        // first ask for a permission and start only on onGranted, while a denial
                        // silently drops the download.
                        if (Build.VERSION.SDK_INT >= 33) {
                            startDownload(url, userAgent, contentDisposition, mimeType);
                        } else {
                            PermissionHelper.builder().callback(new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    startDownload(url, userAgent, contentDisposition, mimeType);
                                }

                                @Override
                                public void onDenied(List<String> list) {

                                }
                            }).message(StringUtils.translate(StringDecoder.getStrings(-492003633369830L)))
                                    .title(StringUtils.translate(StringDecoder.getStrings(-492115302519526L)))
                                    .subtitle(StringUtils.translate(StringDecoder.getStrings(-492141072323302L)))
                                    .permission(StringDecoder.getStrings(-492179727028966L)).request();
                        }

                    }

                }
            });
            // Only the embedded mode gets corner rules, matching the only path that can call
            // applyFullscreenPosition.
            initPositionRules();
        }

        // Runs in both modes; loadCurrentUrl later sends open-in-browser mode to openInExternalApp
        // instead of the WebView.
        loadContent(url);

        return view;
    }

    // Layout rules placing the fullscreen button in each corner (positions 1-4)
    private void initPositionRules() {
        positionRules = new HashMap<>();
        positionRules.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        positionRules.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }


    /**
     * Handles one of two kinds of download. URLs containing a marker ask the user for a name and
     * pass the download to the page script. Any other URL is opened from DocumentCache if it is
     * already there, or else downloaded through DownloadManager.
     */
    private void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        if(url.contains(StringDecoder.getStrings(-494069512639206L))) {
            DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.getStrings(-494090987475686L)), StringUtils.translate(StringDecoder.getStrings(-494172591854310L)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name;
                    // The confirm dialog hands back the clicked view; only an EditText supplies a
                    // user name, and any other view falls back to a fixed prefix. The timestamp
                    // keeps repeated downloads from sharing a name.
                    if(v instanceof EditText) {
                        name = ((EditText) v).getText().toString() +
                                System.currentTimeMillis() + StringDecoder.getStrings(-491608496378598L);
                    } else {
                        name = StringDecoder.getStrings(-491629971215078L) +
                                System.currentTimeMillis() + StringDecoder.getStrings(-491651446051558L);
                    }

                    // After the download is passed to the script, the WebView is hidden and the
                    // open-in-browser button is reused to open the saved file under that same
                    // name.
                    webView.loadUrl(JsBridge.buildCall(url, name));
                    webView.setVisibility(View.GONE);
                    binding.openInBrowserButton.setVisibility(View.VISIBLE);
                    binding.openInBrowserLabel.setText(StringUtils.translate(StringDecoder.getStrings(-491672920888038L)));
                    binding.openInBrowserButton.setOnClickListener(button -> openDownloadedFile(name, button));
                }

                // Opens the file only if DocumentCache already holds it, and otherwise shows a
                // short toast. A missing viewer app gives a long toast instead of a crash.
                private void openDownloadedFile(String name, View v) {
                    DocumentCache documentCache = new DocumentCache(getContext());
                    if(documentCache.exists(name)) {
                        Uri path = documentCache.getUri(name);
                        try {
                            Intent openIntent = new Intent(StringDecoder.getStrings(-491711575593702L));
                            openIntent.setDataAndType(path, StringDecoder.getStrings(-491827539710694L));
                            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            getActivity().startActivity(openIntent);
                        }  catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), StringUtils.translate(StringDecoder.getStrings(-491896259187430L)), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), StringUtils.translate(StringDecoder.getStrings(-491943503827686L)), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {

            // The guessed name is used both as the cache lookup key and as the DownloadManager
            // target file, and the completion receiver opens it later.
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);

            DocumentCache cache = new DocumentCache(getContext());
            if(cache.exists(fileName)) {
                openFile(fileName);
            } else if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {

                setProgressMessage(StringUtils.translate(StringDecoder.getStrings(-494211246559974L)));

                showProgressDialog();

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                // Sends the WebView's cookies for this URL, plus the page's user agent, so
                // DownloadManager fetches the file with the same request context as the page.
                String cookie = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader(StringDecoder.getStrings(-494262786167526L), cookie);
                request.setMimeType(mimeType);
                request.addRequestHeader(StringDecoder.getStrings(-494292850938598L), userAgent);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager dm = (DownloadManager) getActivity().getSystemService(StringDecoder.getStrings(-494340095578854L));
                if(dm != null) {
                    dm.enqueue(request);
                    // Several downloads can share one registration; the receiver unregisters
                    // itself on the first completion broadcast.
                    if (!receiverRegistered) {
                        getActivity().registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.getStrings(-494378750284518L)));
                        receiverRegistered = true;
                    }
                }

            }
        }
    }

    /**
     * With a user session the address is resolved asynchronously through LinkActionHandler: the
     * URL argument wins, and the category URL is used otherwise. Without a session the raw URL is
     * stored and loaded at once.
     */
    private void loadContent(String url) {
        if(UserSession.get(getContext()) != null) {

            LinkActionHandler linkHandler = new LinkActionHandler(getActivity());

            if (!TextUtils.isEmpty(url)) {
                linkHandler.handle(this::onPageDataLoaded, url);
            } else if (category != null) {
                linkHandler.handle(this::onCategoryUrlLoaded, category.getUrl());
            }
        } else {
            this.url = url;
            loadCurrentUrl();
        }
    }

    /**
     * Keeps the resolved target so loadCurrentUrl can use its params; the category path in
     * onCategoryUrlLoaded leaves pageData null.
     */
    private void onPageDataLoaded(LinkTarget pageData) {
        url = pageData.getUrl();
        this.pageData = pageData;

        loadCurrentUrl();
    }

    private void onCategoryUrlLoaded(LinkTarget pageData) {
        url = pageData.getUrl();

        loadCurrentUrl();
    }

    /**
     * Passes only the button position and rotation flag; the fullscreen screen takes no URL here.
     */
    private void openFullscreen(View v) {
        Intent intent = new Intent(getActivity(), FullScreenExternalContent.class);
        intent.putExtra(StringDecoder.getStrings(-495912053609190L), fullscreenPosition);
        intent.putExtra(StringDecoder.getStrings(-495976478118630L), allowRotation);
        getActivity().startActivity(intent);
    }

    private void openInExternalApp(View v) {
        openInExternalApp();
    }

    /**
     * Launches the view intent for the current url. When the external activity returns,
     * onBackResult pops this screen, so the user does not land back on an empty open-in-browser
     * page.
     */
    private void openInExternalApp() {
        try {
            Intent intent = new Intent(StringDecoder.getStrings(-495194794070758L));
            intent.setData(Uri.parse(url));
            if(getActivity() != null) {

                // activityLauncher is not declared in this class; this call depends on it being
                // available to the fragment.
                activityLauncher.launchForResult(intent, this::onBackResult);
            }
        } catch (ActivityNotFoundException e) {
            Logger.error(StringDecoder.getStrings(-495310758187750L), StringDecoder.getStrings(-495443902173926L), e);
        }
    }

    private void onLinkClick(UniversalLink link, View v) {
        redirectLink(link);
    }

    /**
     * Redirects only while a session exists. If the host is ExternalContentActivity, it finishes
     * so that only the redirect target remains.
     */
    private void redirectLink(UniversalLink link) {
        if(UserSession.get(getContext()) != null) {
            link.redirection(getActivity());
            if(getActivity() instanceof ExternalContentActivity) {
                getActivity().finish();
            }
        }
    }



    /**
     * Order of checks: a URL that parses as a universal link with a type always redirects, even in
     * browser mode. Next, browser mode opens externally. Only then does the WebView load, which is
     * non-null here because browser mode is the only case without one.
     */
    private void loadCurrentUrl() {
        UniversalLink universalLink = new UniversalLink(StringDecoder.getStrings(-494898441327334L), url);

        if(!TextUtils.isEmpty(universalLink.getType())) {
            linkHandled = true;
            showLinkButton(universalLink);
            redirectLink(universalLink);
        } else if(openInBrowser) {
            openInExternalApp();
        } else {
            if(pageData != null && pageData.hasParams()) {
                // The page client replaces the redirect client set in onCreateView, so it stays in
                // place for all later navigation in this WebView.
                webView.setWebViewClient(webClientFactory.createPageClient((String) pageData.getParams().get(StringDecoder.getStrings(-495053060149990L))));
                webView.loadUrl(pageData.getUrl());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Reuses the open-in-browser button so the user can trigger the same redirect again; the
     * fullscreen button is hidden because no web content is shown.
     */
    private void showLinkButton(UniversalLink universalLink) {
        binding.openInBrowserButton.setVisibility(View.VISIBLE);
        binding.fullscreenButton.setVisibility(View.GONE);
        binding.openInBrowserLabel.setText(StringUtils.translate(StringDecoder.getStrings(-495113189692134L)));
        binding.openInBrowserButton.setOnClickListener(v -> onLinkClick(universalLink, v));
    }

    private void requestData(String url) {
        UserSession session = UserSession.get(getContext());

        if (session != null) {
            // Builds the request address from the session token and the screen size, and nothing
            // is sent without a session; results come back to this fragment as ResponseCallback.
            RemoteCalls.send(UrlBuilder.build(session.getToken(), url, DeviceInfo.getScreenWidth(getActivity()), DeviceInfo.getScreenHeight(getActivity())), this);
        }
    }

    private void onBackResult(ActivityResult result) {

        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered first so that a download finishing after destruction cannot
        // call openFile on a detached fragment. clearCache(true) also deletes the WebView's disk
        // cache.
        unregisterDownloadReceiver();
        if(webView != null) {
            webView.clearCache(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The holder's WebView is detached from whatever parent it has, so the next onResume,
            // or another screen using the holder, can attach it without an already-has-parent
            // error.
            if(WebViewHolder.getInstance().getWebView().getParent() != null) {
                ((ViewGroup)WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null && !linkHandled) {
            // The same detach as in onPause, run again because the held view may have been
            // attached elsewhere while this fragment was paused.
            if(WebViewHolder.getInstance().getWebView().getParent() != null) {
                ((ViewGroup)WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
            }

            binding.container.addView(WebViewHolder.getInstance().getWebView());
            applyFullscreenPosition(fullscreenPosition);
            // bringToFront moves a child to the end of the list, so indices shift after each call.
            // For example, with layout children A and B and the appended WebView W, the order goes
            // A,B,W, then A,W,B, then W,B,A, leaving the WebView drawn beneath both.
            binding.container.getChildAt(0).bringToFront();
        }
    }

    private void applyFullscreenPosition(int fullscreenPosition) {

        binding.container.getChildAt(1).bringToFront();

        // Only 1 to 4 have rules. Other values use INVISIBLE, which hides the button but keeps its
        // layout space.
        if(fullscreenPosition > 0 && fullscreenPosition < 5) {
            int[] rules = positionRules.get(fullscreenPosition);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)binding.fullscreenButton.getLayoutParams();
            // addRule changes the button's existing params, so rules added by earlier calls stay
            // in place.
            for(int rule : rules) {
                params.addRule(rule);
            }
            binding.fullscreenButton.setLayoutParams(params);
            binding.fullscreenButton.setVisibility(View.VISIBLE);
        } else {
            binding.fullscreenButton.setVisibility(View.INVISIBLE);
        }
    }

    public void goBack() {
        if(webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Requires a category-based instance, because category is read without a null check. The
     * listener is told only when both the session lookup and the listener give a non-null value.
     */
    public void openParentCategory() {
        UserSession userSession = UserSession.get(getContext());
        Category parent = null;
        if(userSession != null) {
            parent = userSession.getCategories().getCategoryById(category.getParentId());
        }

        if(parent != null && categoryListener != null) {
            categoryListener.onCategoryRemoved(parent);
        }
    }

    @Override
    public void onStoryClicked(Story story) {
    }

    @Override
    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Like openParentCategory, this needs a non-null category; an empty parent id means there is
     * no parent.
     */
    public boolean hasParentCategory() {
        return !TextUtils.isEmpty(category.getParentId());
    }

    @Override
    public void onRetry() {}

    @Override
    public void refreshStories() {}

    @Override
    public void failureCall(HappyException e) {
    }

    public void showError(String text) {
        DialogUtils2.showInfo(
                (BaseActivity) getActivity(),
                StringUtils.translate(StringDecoder.getStrings(-495473966944998L)),
                text);
    }

    // Opens the downloaded file once the download manager reports completion
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Runs on the first completion broadcast. It unregisters first, so later broadcasts are
        // ignored, then opens the file named by the current fileName field.
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterDownloadReceiver();
            openFile(fileName);
            dismissProgressDialog();
        }
    };

    private void unregisterDownloadReceiver() {
        if (receiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Opens the cached file in a viewer app as a new task with read access granted. Any failure,
     * including the lack of a matching app, is only logged, unlike openDownloadedFile, which shows
     * a toast.
     */
    protected void openFile(String fileName) {
        DocumentCache documentCache = new DocumentCache(getContext());
        Uri path = documentCache.getUri(fileName);

        Intent openIntent = new Intent(StringDecoder.getStrings(-494550548976358L));
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openIntent.setDataAndType(path, StringDecoder.getStrings(-494666513093350L));
        try {
            startActivity(openIntent);
        }  catch(Exception e) {
            Logger.error(StringDecoder.getStrings(-494735232570086L), StringDecoder.getStrings(-494868376556262L), e);
        }
    }

    /**
     * Both listeners are called with a null view, so callers must not use the view argument.
     * Nothing happens if the fragment is detached.
     */
    public void requestStoragePermission(String message, View.OnClickListener granted, View.OnClickListener denied) {
        if (getActivity() != null) {

            PermissionHelper.builder().callback(new PermissionCallback() {
                @Override
                public void onGranted() {
                    granted.onClick(null);
                }

                @Override
                public void onDenied(List<String> list) {
                    denied.onClick(null);
                }
            }).title(StringUtils.translate(StringDecoder.getStrings(-495495441781478L)))
                    .subtitle(StringUtils.translate(StringDecoder.getStrings(-495521211585254L)))
                    .permission(StringDecoder.getStrings(-495559866290918L), StringDecoder.getStrings(-495740254917350L)).request();
        }
    }


}
