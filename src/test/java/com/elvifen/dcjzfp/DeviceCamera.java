package com.elvifen.dcjzfp;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera, played by the host: Robolectric's camera, which also remembers the camera the app opened
 * last, so that the start can show its preview a QR code.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    private static Camera opened;

    @Implementation
    protected static Camera open() {
        opened = ShadowCamera.open();
        return opened;
    }

    /**
     * Shows the open preview one frame (NV21, of the preview's size) with the QR code of text in its middle;
     * false when no preview is running.
     */
    public static boolean show(String text) throws WriterException {
        ShadowCamera shadow = opened == null ? null : (ShadowCamera) Shadow.extract(opened);
        if (shadow == null || shadow.isReleased() || !shadow.isPreviewing()) {
            return false;
        }
        Camera.Size size = opened.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean inCode = x >= left && x < left + side && y >= top && y < top + side;
                frame[y * size.width + x] = inCode && code.get(x - left, y - top) ? 0 : (byte) 255;
            }
        }
        shadow.invokePreviewCallback(frame);
        return true;
    }
}
