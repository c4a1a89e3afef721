/*
 * Shows a ticket's QR code full screen, over a blurred copy of a stored bitmap when one exists.
 * onCreate sets up the binding, a fling detector, the QR size and a TicketPresenter, and this
 * activity implements the TicketView callbacks. Header and code layouts fade in once the window
 * has a size, and fade out before finish when the user taps close, presses back or flings
 * downward. onDestroy removes a stored bitmap.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.euromaster.myeuromaster.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;

import app.binding.TicketCodeBinding;

import strings.StringDecoder;

import display.DisplayUtils;

import helpers.BlurUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.StringUtils;

import qr.QrBitmapEncoder;

import app.ticket2.TicketPresenter;
import app.ticket2.TicketView;

public class TicketCodeActivity extends BaseActivity implements TicketView {

    private static final String TAG = StringDecoder.decode(-372186930713318L);

    private TicketCodeBinding binding;
    private TicketPresenter presenter;
    private GestureDetector gestureDetector;
    private int qrSize;
    /**
     * Starts as the app's primary color; setColor replaces it.
     */
    private int accentColor = AppUtils.primaryColor;

    /**
     * Margin in dp, converted to pixels when qrSize is computed.
     */
    private final int margin = 20;
    private final double widthDivisor = 1.5;
    private final double heightDivisor = 1.5;

    private Bitmap backgroundBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TicketCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setBackgroundDrawableResource(R.color.colorWhite);

        gestureDetector = new GestureDetector(new FlingListener());

        qrSize = DisplayUtils.getScreenWidth(this) - DeviceInfo.dpToPx(margin);

        // The presenter is created before the close button is tinted, so a color set while it is
        // constructed already applies to the button.
        presenter = new TicketPresenter(this, getIntent());

        binding.closeButton.setColorFilter(accentColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private Bitmap createQrBitmap(String url) {
        QrBitmapEncoder qrCodeWriter = new QrBitmapEncoder();
        try {
            // Each side is qrSize divided by 1.5, truncated; for example, a qrSize of 1020 px
            // gives a 680 by 680 code.
            return qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, (int) (qrSize / widthDivisor), (int) (qrSize / heightDivisor));
        } catch (WriterException e) {
            Logger.error(StringDecoder.decode(-371997952152294L), StringDecoder.decode(-372079556530918L), e);
        }

        // Null on an encoding failure, in which case openTicket leaves the image unset.
        return null;
    }

    @Override
    public void revealContent() {
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();

        // A positive width means the window is already laid out. Otherwise the work waits for the
        // first global layout, and the listener removes itself so it runs only once.
        if (rootView.getWidth() > 0) {
            setWindowBackground();
            showContent();
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setWindowBackground();
                            showContent();
                        }
                    });
        }
    }

    private void showContent() {
        // Waits 400 ms, then fades both layouts to full opacity over 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.headerLayout.animate().alpha(1).setDuration(400);
                binding.codeLayout.animate().alpha(1).setDuration(400);
            }
        }, 400);
    }

    @Override
    public void showToast(String message) {
        // A message is shown as a progress dialog rather than as a toast.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void openTicket(Ticket ticket, String qrUrl) {
        binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-371886283002598L)) + StringDecoder.decode(-371916347773670L) + ticket.getGuid());
        binding.descriptionText.setText(StringUtils.translate(StringDecoder.decode(-371924937708262L)));

        Bitmap qrBitmap = createQrBitmap(qrUrl);
        if (qrBitmap != null) {
            ImageLoader.with(getApplicationContext()).load(qrBitmap).into(binding.qrImage);
        }
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setColor(int color) {
        this.accentColor = color;
    }

    private void onCloseClicked(View view) {
        closeWithAnimation();
    }

    /**
     * Fade out de ambos layouts y finish.
     */
    private void closeWithAnimation() {
        // The fade takes 200 ms; the nested delays add 200 and 300 ms, so finish runs about 500 ms
        // after the close starts.
        binding.headerLayout.animate().alpha(0).setDuration(200);
        binding.codeLayout.animate().alpha(0).setDuration(200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
                    }
                }, 300);
            }
        }, 200);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes to the detector first. A recognised downward fling consumes it, so child
        // views do not receive it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Usa la imagen guardada, procesada, como fondo de la ventana; si no existe, fondo blanco.
     */
    private void setWindowBackground() {
        // The stored bitmap is also kept in backgroundBitmap, while the window shows a blurred
        // copy of it.
        Bitmap blurFit = DeviceInfo.readBitmap(this, StringDecoder.decode(-371839038362342L));
        this.backgroundBitmap = blurFit;

        if (blurFit != null) {
            Bitmap blurredBitmap = BlurUtils.blur(this, blurFit);
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
        } else {
            getWindow().setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The stored bitmap is removed when the activity is destroyed.
        DeviceInfo.removeBitmap(this, StringDecoder.decode(-372139686073062L));
    }

    /**
     * Detecta fling hacia abajo para cerrar con animación.
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent lastEvent, MotionEvent currentEvent,
                               float velocityX, float velocityY) {
            // A positive deltaY means the finger moved down. The gesture needs more than 120 px
            // down and more than 200 px/s vertical speed.
            float deltaY = currentEvent.getY() - lastEvent.getY();

            // Only the vertical speed's magnitude is checked, so direction comes from deltaY
            // alone.
            if (deltaY > 120 && Math.abs(velocityY) > 200) {
                closeWithAnimation();
                return true;
            }
            return false;
        }
    }

}
