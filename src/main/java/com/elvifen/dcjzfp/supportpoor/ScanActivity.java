/*
 * Decodes camera preview frames as QR codes with zxing while the screen is in front. A decoded
 * text is split at its first colon into a kind and a code. A known kind starts the matching detail
 * screen and ends this one. An unknown kind shows a toast and keeps scanning.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.utils.CameraPreview;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a QR code from the camera preview (zxing) and opens the town, village or household it names
 * with scanTag "yes". The code holds "town:&lt;code&gt;", "village:&lt;code&gt;" or "house:&lt;code&gt;".
 */
public class ScanActivity extends BaseActivity implements Camera.PreviewCallback {
    private CameraPreview preview;
    /**
     * The last text that named no known kind. Frames showing that same code again are skipped, so
     * the toast does not repeat on every frame.
     */
    private String lastUnknown;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
        preview = new CameraPreview((SurfaceView) findViewById(R.id.scan_preview));
    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("扫一扫").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When open returns null, no preview callback is set, so no frame is decoded.
        Camera camera = preview.open();
        if (camera != null) {
            camera.setPreviewCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the front and reopened on the next
        // onResume.
        preview.close();
    }

    /** A preview frame in NV21: its first width x height bytes are the luminance that zxing reads. */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        String text;
        try {
            // The crop is the whole frame: left and top are 0, width and height equal the preview
            // size, and the image is not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
            return;
        }
        // Only an unknown text is remembered, so a recognised code always reaches openScanned, and
        // a rejected code is ignored until a different one appears.
        if (!text.equals(lastUnknown)) {
            openScanned(text);
        }
    }

    private void openScanned(String text) {
        int colon = text.indexOf(':');
        // Example: "village:V01" gives colon 7, kind "village" and code "V01". A text without a
        // colon gives kind "", and since colon + 1 is 0, the whole text becomes the code.
        String kind = colon < 0 ? "" : text.substring(0, colon);
        String code = text.substring(colon + 1);
        Intent intent;
        if ("town".equals(kind)) {
            intent = new Intent(this, TownDetailActivity.class);
            intent.putExtra("towncode", code);
        } else if ("village".equals(kind)) {
            intent = new Intent(this, VillgeDetailActivity.class);
            intent.putExtra("code", code);
        } else if ("house".equals(kind)) {
            intent = new Intent(this, PoorListDetailActivity.class);
            intent.putExtra("housecode", code);
        } else {
            lastUnknown = text;
            ToastUtils.showShortToast("无法识别的二维码");
            return;
        }
        intent.putExtra("scanTag", "yes");
        // The camera is closed here as well as in onPause. finish then removes the scanner, so
        // going back does not return to it.
        preview.close();
        startActivity(intent);
        finish();
    }
}
