/*
 * Records a single video. onResume opens the camera through CameraPreview, the button switches
 * between startRecording and stopRecording, and onPause ends any recording and releases the
 * camera. The recorder field is the recording flag and is null while idle. unlock() hands the
 * camera to MediaRecorder, and releaseRecorder, which every path that ends a recording runs
 * through, takes it back with lock().
 */
package com.elvifen.dcjzfp.utils.viedorecoed;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.CameraPreview;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the camera: the record button starts recording, a second press stops it and
 * returns the file's path as extra "url" (RESULT_OK).
 */
public class RecordActivity extends BaseActivity {
    private CameraPreview preview;
    private Camera camera;
    private MediaRecorder recorder;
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
        preview = new CameraPreview((SurfaceView) findViewById(R.id.record_preview));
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
        // This is null when the camera couldn't be opened; startRecording checks for that.
        camera = preview.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running recording is stopped before the camera is released below. No result is set
        // here, so the activity doesn't return the file.
        if (recorder != null) {
            stopRecording();
        }
        preview.close();
        camera = null;
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.record_btn:
                // A null recorder means idle, so the same button either starts or stops.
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
        // Each recording gets a new file in the app's cache directory, named by the current
        // millisecond.
        video = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs this order: sources, then output format, then encoders and output
        // file, with prepare before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(video.getPath());
        recorder.setPreviewDisplay(preview.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
            recordBtn.setText("停止");
        } catch (IOException | RuntimeException e) {
            // A failure in prepare or start releases the recorder and relocks the camera, so the
            // next press starts over.
            releaseRecorder();
            ToastUtils.showShortToast("录制失败");
        }
    }

    /** Stops the recording; false (and the file dropped) when nothing was recorded. */
    private boolean stopRecording() {
        boolean recorded = true;
        try {
            // stop() throws RuntimeException when no valid data was captured, such as a stop right
            // after the start. The partial file is then deleted.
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
        // Returns the camera to this process, so the preview and a later unlock work again.
        camera.lock();
        recordBtn.setText("录制");
    }
}
