/*
 * Encodes text as a square QR code bitmap with black modules on white. It returns null when ZXing
 * rejects the input.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * A size x size QR code of the text; null when the text can't be encoded.
     */
    public static Bitmap createQRCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded and read back correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps a quiet border of one module instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // ZXing scales the code to fill the requested width and height, so the matrix is size
            // x size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major pixels: with size 200, the point x = 3, y = 2 lands at index 403.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
