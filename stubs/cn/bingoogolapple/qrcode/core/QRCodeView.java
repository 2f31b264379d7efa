/*
 * Stand-in for BGAQRCode's QRCodeView (not served by any registry). The camera is a device, so
 * camera and spot calls only keep state. decodeQRCode(Bitmap) decodes with zxing on the calling
 * thread and, while spotting, posts the text to onScanQRCodeSuccess on the main thread (nothing
 * found: no call); it returns the text or null.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
        void onCameraAmbientBrightnessChanged(boolean isDark);
        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }
    public void startCamera() { cameraOpen = true; }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) startCamera();
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public String decodeQRCode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        final String found;
        try {
            found = new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
        if (spotting) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(found);
            });
        }
        return found;
    }
}
