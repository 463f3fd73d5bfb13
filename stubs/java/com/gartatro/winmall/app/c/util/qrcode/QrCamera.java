// Stand-in for the phone's camera on the scan screen, written for this project: no camera can be
// had, so what is held up before it is a picture file (holdUp, by whoever plays the user), and a
// scan decodes the QR code in that picture with the served zxing core, as a scanner decodes the
// camera's frames.
package com.gartatro.winmall.app.c.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public final class QrCamera {

    private static volatile File picture;

    private QrCamera() {
    }

    /** Holds this picture up before the camera (null: nothing). */
    public static void holdUp(File picture) {
        QrCamera.picture = picture;
    }

    /** The text of the QR code before the camera, or null when there is none. */
    public static String scan() {
        File p = picture;
        Bitmap frame = null;
        if (p != null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(p))) {
                frame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            // a scanner reads many frames; this one frame is also read as a code held up whole
            try {
                return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (ReaderException again) {
                return null;
            }
        }
    }
}
