package com.elvifen.dcjzfp.utils.viedorecoed;

import android.content.Intent;
import android.view.View;

import camera.CameraStandIn;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.supportpoor.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the camera and returns its path as extra "url" (RESULT_OK).
 */
public class RecordActivity extends BaseActivity {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_record);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.record_btn).setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.record_btn:
                try {
                    File video = CameraStandIn.record(new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4"));
                    Intent data = new Intent();
                    data.putExtra("url", video.getPath());
                    setResult(RESULT_OK, data);
                    finish();
                } catch (IOException e) {
                    ToastUtils.showShortToast("录制失败");
                }
                break;
        }
    }
}
