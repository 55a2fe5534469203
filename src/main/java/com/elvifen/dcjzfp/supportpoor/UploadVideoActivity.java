/*
 * Supplies the video side of UploadRecordActivity. A button offers recording or picking a file,
 * and the returned path is kept in videoPath and shown in the player. chosenFiles hands that path
 * to the shared submit, which uploads it through the default prepare without changes. The player
 * is released on pause and gets the first chance at back presses.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.elvifen.dcjzfp.utils.viedorecoed.RecordActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds a record with a video, picked from the files or recorded (RecordActivity); the shared steps are
 * UploadRecordActivity's, with one file and file_type 2.
 */
public class UploadVideoActivity extends UploadRecordActivity {

    private JZVideoPlayerStandard mVideoPlayer;
    /**
     * Null until a video returns. A later pick or recording replaces it, so at most one video is
     * sent.
     */
    private String videoPath;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_upload_video);
    }

    @Override
    public void initListeners() {
        // super runs first because it looks up the shared fields and reads the intent extras.
        super.initListeners();
        mVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.upload_video_player);
        findViewById(R.id.upload_add_video).setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.upload_add_video:
                List<String> items = new ArrayList<>();
                items.add("录像");
                items.add("视频文件");
                DialogUIUtils.showCenterSheet(this, items, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Entry 0 records with RecordActivity under request code 513. Entry 1
                        // picks one file without the camera under 512. The two codes tell
                        // onActivityResult which extra to read.
                        if (position == 0) {
                            startActivityForResult(new Intent(UploadVideoActivity.this, RecordActivity.class), 513);
                        } else if (position == 1) {
                            Intent intent = new Intent(UploadVideoActivity.this, VideoPickActivity.class);
                            intent.putExtra("IsNeedCamera", false);
                            intent.putExtra("MaxNumber", 1);
                            startActivityForResult(intent, 512);
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or recording leaves videoPath and the player as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 512) {
            // The picker returns a list, and with MaxNumber 1 its first entry is the chosen video.
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            videoPath = list.get(0).getPath();
        } else if (requestCode == 513) {
            videoPath = data.getStringExtra("url");
        }
        mVideoPlayer.setVisibility(View.VISIBLE);
        mVideoPlayer.setUp(videoPath, 1, "");
    }

    @Override
    protected String screenTitle() {
        return "添加视频";
    }

    @Override
    protected List<String> chosenFiles() {
        // Empty while no video is chosen, which makes 提交 show 请选择视频.
        return EmptyUtils.isEmpty(videoPath) ? Collections.<String>emptyList() : Collections.singletonList(videoPath);
    }

    @Override
    protected String noFileMessage() {
        return "请选择视频";
    }

    @Override
    protected String fileType() {
        return "2";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player handles the press first. The screen closes only when backPress returns false.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }
}
