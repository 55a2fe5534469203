package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.view.View;

import camera.CameraStandIn;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a QR code from the camera preview (zxing) and opens the town, village or household it names
 * with scanTag "yes". The code holds "town:&lt;code&gt;", "village:&lt;code&gt;" or "house:&lt;code&gt;".
 */
public class ScanActivity extends BaseActivity implements CameraStandIn.PreviewCallback {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {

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
        CameraStandIn.startPreview(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraStandIn.stopPreview(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        final String text;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openScanned(text);
            }
        });
    }

    private void openScanned(String text) {
        int colon = text.indexOf(':');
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
            ToastUtils.showShortToast("无法识别的二维码");
            return;
        }
        intent.putExtra("scanTag", "yes");
        CameraStandIn.stopPreview(this);
        startActivity(intent);
        finish();
    }
}
