// Stand-in for the vincent file picker's VideoPickActivity (com.vincent.filepicker.activity.VideoPickActivity): the media store is
// empty here, so it returns at once the video paths queued with the test hook VideoPickActivity.queuePicks(String... paths), at most
// the "MaxNumber" extra, in the result extra "ResultPickVideo"; with none queued it is cancelled.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class VideoPickActivity extends Activity {

    private static final LinkedList<String> queuedPaths = new LinkedList<>();

    /** Test hook: the video files the next pick returns, in order. */
    public static void queuePicks(String... paths) {
        Collections.addAll(queuedPaths, paths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra("MaxNumber", Integer.MAX_VALUE);
        ArrayList<VideoFile> picked = new ArrayList<>();
        while (!queuedPaths.isEmpty() && picked.size() < max) {
            String path = queuedPaths.removeFirst();
            // Glide draws a frame of a local video file, so the video itself serves as its thumbnail.
            picked.add(new VideoFile(path, path));
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));
        }
        finish();
    }
}
