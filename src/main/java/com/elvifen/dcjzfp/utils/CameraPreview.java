/*
 * Ties the default camera to a SurfaceView's holder, and whichever of the two is ready last starts
 * the preview. If the surface is already valid, open() starts it; if a camera is already held,
 * surfaceCreated starts it. surfaceDestroyed only stops the preview. close() releases the camera
 * and clears the field, so open() must run again before another preview.
 */
package com.elvifen.dcjzfp.utils;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.utils.ToastUtils;

import java.io.IOException;

/**
 * The back camera shown in a SurfaceView: open() in onResume, close() in onPause; the preview starts
 * once the view's surface is there.
 */
public class CameraPreview implements SurfaceHolder.Callback {
    private final SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(SurfaceView view) {
        holder = view.getHolder();
        holder.addCallback(this);
    }

    /** The opened camera, or null (after a toast) when it can't be had. */
    public Camera open() {
        try {
            // Camera.open() returns null when there is no back-facing camera and throws
            // RuntimeException when it can't connect. Both cases leave the field null here.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showShortToast("无法打开相机");
        } else if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview();
        }
        return camera;
    }

    public void close() {
        if (camera != null) {
            // Detaches any frame callback before stopping and releasing the camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public SurfaceHolder getHolder() {
        return holder;
    }

    private void startPreview() {
        try {
            // If this throws IOException, no preview runs, but the camera stays open and held.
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
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
