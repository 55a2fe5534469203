package com.elvifen.dcjzfp.utils.viedorecoed;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.supportpoor.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the camera: the record button starts recording, a second press stops it and
 * returns the file's path as extra "url" (RESULT_OK).
 */
public class RecordActivity extends BaseActivity implements SurfaceHolder.Callback {
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private TextView recordBtn;
    private File video;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_record);
    }

    @Override
    public void initListeners() {
        recordBtn = (TextView) findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        holder = ((SurfaceView) findViewById(R.id.record_preview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showShortToast("无法打开相机");
        } else if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recorder != null) {
            stopRecording();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showShortToast("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.record_btn:
                if (recorder == null) {
                    startRecording();
                } else if (stopRecording()) {
                    Intent data = new Intent();
                    data.putExtra("url", video.getPath());
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    private void startRecording() {
        if (camera == null) {
            ToastUtils.showShortToast("无法打开相机");
            return;
        }
        video = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(video.getPath());
        recorder.setPreviewDisplay(holder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            recordBtn.setText("停止");
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            ToastUtils.showShortToast("录制失败");
        }
    }

    /** Stops the recording; false (and the file dropped) when nothing was recorded. */
    private boolean stopRecording() {
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
            video.delete();
            ToastUtils.showShortToast("录制失败");
        }
        releaseRecorder();
        return recorded;
    }

    private void releaseRecorder() {
        recorder.release();
        recorder = null;
        camera.lock();
        recordBtn.setText("录制");
    }
}
