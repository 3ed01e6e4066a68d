/*
 * Binds account-screen views. HTML strings become styled text, and a URL becomes a black-and-white
 * QR bitmap drawn pixel by pixel from a ZXing bit matrix.
 */
package com.zaltatro.efile.controls.datebindings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltatro.efile.utils.LogsOut;

/**
 * Static binding helpers of the account screens: HTML text and QR codes.
 */
public class DateBindingAccountUtil {
    private static final String TAG = "DateBindingAccountUtil";
    /** Side of the QR image in pixels when the view is not laid out yet. */
    private static final int QR_SIZE = 300;

    public static void htmlText(TextView textView, String html) {
        // A null string clears the text instead of being parsed.
        textView.setText(html == null ? null : Html.fromHtml(html));
    }

    /** Shows url as a QR code; an empty url clears the image. */
    public static void bindQrCode(ImageView imageView, String url) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageBitmap(null);
            return;
        }
        // A laid-out view gets a code that fills its width. Before layout the width is 0 and the
        // fixed size is used.
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : QR_SIZE;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major fill: with w = 300, module (x 5, y 2) goes to index 605. Set
                    // modules are black and others white.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            LogsOut.v(TAG, "QR code failed: " + e.getMessage());
            // An encoding failure leaves the view empty rather than showing an older code.
            imageView.setImageBitmap(null);
        }
    }
}
