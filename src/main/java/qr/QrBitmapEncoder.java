package qr;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import barcode.BarcodeBitmapEncoder;

/**
 * Draws a QR code (or any other ZXing format) as a bitmap.
 */
public class QrBitmapEncoder extends BarcodeBitmapEncoder {

    /**
     * Encoding failures are thrown to the caller as WriterException.
     */
    public Bitmap encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encodeBitmap(contents, format, width, height);
    }
}
