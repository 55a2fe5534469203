// Stand-in for the device camera (android.hardware.Camera preview frames and MediaRecorder), which the JVM under Robolectric does
// not have: an open preview is handed the frames given to frame(...); a recording writes a tiny placeholder video file.
package camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraStandIn {

    /** Receives preview frames: the luminance plane first (as in NV21), width x height bytes. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static PreviewCallback preview;

    public static void startPreview(PreviewCallback callback) {
        preview = callback;
    }

    public static void stopPreview(PreviewCallback callback) {
        if (preview == callback) {
            preview = null;
        }
    }

    /** Hands one frame to the open preview, on the calling thread; false when no preview is open. */
    public static boolean frame(byte[] data, int width, int height) {
        PreviewCallback callback = preview;
        if (callback == null) {
            return false;
        }
        callback.onPreviewFrame(data, width, height);
        return true;
    }

    /** A size x size frame showing the QR code of text (dark modules 0, light 255), to hand to frame(...). */
    public static byte[] qrFrame(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] data = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                data[y * size + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return data;
    }

    /** Records into file: writes a placeholder video (a bare MP4 'ftyp' box) and returns the file. */
    public static File record(File file) throws IOException {
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(ftyp);
        } finally {
            out.close();
        }
        return file;
    }
}
