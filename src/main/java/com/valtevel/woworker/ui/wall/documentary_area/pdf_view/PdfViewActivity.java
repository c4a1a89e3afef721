package com.valtevel.woworker.ui.wall.documentary_area.pdf_view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.BaseActivity;
import app.remote.calls.DocumentDownloader;
import app.util.DeviceInfo;

/**
 * In-app PDF viewer: shows every page of the document one under the other. The document comes
 * from the "uri" extra when it is already on the device, otherwise it is downloaded from the
 * "key_url" extra into the cache folder first. The "name" extra is the title.
 */
public class PdfViewActivity extends BaseActivity implements DocumentDownloader.DocumentCallback {

    private static final String EXTRA_URL = "key_url";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_URI = "uri";
    /**
     * Fixed name inside the cache folder, so each download overwrites the previous one.
     */
    private static final String CACHE_FILE = "pdf_view.pdf";

    private LinearLayout pagesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView scrollView = new ScrollView(this);
        pagesLayout = new LinearLayout(this);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        pagesLayout.setBackgroundColor(Color.LTGRAY);
        scrollView.addView(pagesLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_NAME));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A local uri is read directly. An http or https uri falls through to downloading from the
        // url extra. With neither extra, the viewer closes.
        if (uri != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            showDocument(uri);
        } else if (url != null) {
            showProgressDialog();
            DocumentDownloader.load(url, this);
        } else {
            finish();
        }
    }

    @Override
    public void onBytes(byte[] bytes) {
        // The file is written in the callback. Dialog and view work is posted to the main thread.
        File file = new File(getCacheDir(), CACHE_FILE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // A failed write closes the viewer without a message.
            runOnUiThread(() -> {
                dismissProgressDialog();
                finish();
            });
            return;
        }
        runOnUiThread(() -> {
            dismissProgressDialog();
            showDocument(Uri.fromFile(file));
        });
    }

    @Override
    public void failureCall(HappyException exception) {
        runOnUiThread(() -> {
            dismissProgressDialog();
            handleError(exception);
        });
    }

    /**
     * Renders each page to a bitmap as wide as the screen, keeping the page's proportions. A file
     * that cannot be read closes the viewer.
     */
    private void showDocument(Uri uri) {
        // The download can finish after the screen has started closing, and rendering is skipped
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Clears pages from any earlier render, so they are not added twice.
        pagesLayout.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        int margin = DeviceInfo.dpToPx(4);
        try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(uri, "r")) {
            // The content resolver may return no descriptor, and that is handled like an
            // unreadable file.
            if (descriptor == null) {
                finish();
                return;
            }
            try (PdfRenderer renderer = new PdfRenderer(descriptor)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    // PdfRenderer allows one open page at a time. Try-with-resources closes each
                    // page before the next is opened.
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        // Scales the page height to the screen width. Example: width 1080 and a
                        // 612×792 page give 1080 × 792 / 612 = 1397.6, truncated to 1397. The
                        // float cast keeps the fraction until the end.
                        int height = (int) ((float) width * page.getHeight() / page.getWidth());
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Pages are drawn on white, as PDF pages have no background of their own.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                        ImageView pageView = new ImageView(this);
                        pageView.setAdjustViewBounds(true);
                        pageView.setImageBitmap(bitmap);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 4dp above and below each page leaves an 8dp light-gray gap between
                        // pages.
                        params.setMargins(0, margin, 0, margin);
                        pagesLayout.addView(pageView, params);
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            // An unreadable file or a denied permission closes the viewer.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
