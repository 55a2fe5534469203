package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithHeart;
import com.elvifen.dcjzfp.javabean.TemplataBean;
import com.elvifen.dcjzfp.model.CheckedFlag;
import com.elvifen.dcjzfp.presenter.DetailedCreatePresenter;
import com.elvifen.dcjzfp.presenter.ProgressPresenter;
import com.elvifen.dcjzfp.presenter.TemplatePresenter;
import com.elvifen.dcjzfp.presenter.TemplateView;
import com.elvifen.dcjzfp.presenter.TokenRequest;
import com.elvifen.dcjzfp.presenter.UploadTokenCallback;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.viedorecoed.RecordActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a record with a video, picked from the files or recorded (RecordActivity): extras and steps as
 * UploadPicActivity, with one file and file_type 2.
 */
public class UploadVideoActivity extends BaseActivity implements TemplateView, UploadTokenCallback,
        DetailedCreatePresenter.UploadCallback, ProgressPresenter.ProgressCallback {

    private EditText mEdtTitle;
    private EditText mEdtYear;
    private EditText mEdtContent;
    private JZVideoPlayerStandard mVideoPlayer;
    private ProgressDialog mProgressDialog;
    private String videoPath;
    private String group;
    private String codeType;
    private String tagWhere;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_upload_video);
    }

    @Override
    public void initListeners() {
        group = getIntent().getStringExtra("group");
        codeType = getIntent().getStringExtra("codetypeTag");
        tagWhere = getIntent().getStringExtra("tag_where");
        mEdtTitle = (EditText) findViewById(R.id.upload_edt_title);
        mEdtYear = (EditText) findViewById(R.id.upload_edt_year);
        mEdtContent = (EditText) findViewById(R.id.upload_edt_content);
        mVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.upload_video_player);
        findViewById(R.id.upload_add_video).setOnClickListener(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("上传中,请稍后...");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithHeart(this)
                .setTitle("添加视频")
                .setHeartText("提交")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setHeartClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EmptyUtils.isEmpty(mEdtTitle.getText().toString())) {
                            ToastUtils.showShortToast("标题不能为空");
                        } else if (EmptyUtils.isEmpty(videoPath)) {
                            ToastUtils.showShortToast("请选择视频");
                        } else {
                            mProgressDialog.show();
                            new TokenRequest(UploadVideoActivity.this, UploadVideoActivity.this).fetchUploadToken();
                        }
                    }
                });
    }

    @Override
    public void initAfterView() {
        new TemplatePresenter(this, this).loadTemplate(codeType, group);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.upload_add_video:
                List<String> items = new ArrayList<>();
                items.add("录像");
                items.add("视频文件");
                com.dou361.dialogui.b_2.a(this, items, new com.dou361.dialogui.b.b_2() {
                    @Override
                    public void a(CharSequence text, int position) {
                        if (position == 0) {
                            startActivityForResult(new Intent(UploadVideoActivity.this, RecordActivity.class), 513);
                        } else if (position == 1) {
                            Intent intent = new Intent(UploadVideoActivity.this, VideoPickActivity.class);
                            intent.putExtra("IsNeedCamera", false);
                            intent.putExtra("MaxNumber", 1);
                            startActivityForResult(intent, 512);
                        }
                    }
                }).ys();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 512) {
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            videoPath = list.get(0).getPath();
        } else if (requestCode == 513) {
            videoPath = data.getStringExtra("url");
        }
        mVideoPlayer.setVisibility(View.VISIBLE);
        mVideoPlayer.setUp(videoPath, 1, "");
    }

    @Override
    public void showTemplate(TemplataBean.DataBean data) {
        if (EmptyUtils.isEmpty(mEdtTitle.getText().toString())) {
            mEdtTitle.setText(data.getTitle());
        }
        if (EmptyUtils.isEmpty(mEdtContent.getText().toString())) {
            mEdtContent.setText(data.getContent());
        }
    }

    /**
     * Called on the request's thread: the upload reports on the main thread.
     */
    @Override
    public void onTokenReceived(String token) {
        new UploadManager().put(videoPath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (!info.isOK()) {
                    mProgressDialog.dismiss();
                    ToastUtils.showShortToast("上传失败");
                    return;
                }
                submitRecord(Collections.singletonList(response.optString("key")));
            }
        }, null);
    }

    private void submitRecord(List<String> keys) {
        String title = mEdtTitle.getText().toString();
        String content = mEdtContent.getText().toString();
        String year = mEdtYear.getText().toString();
        if ("project".equals(tagWhere)) {
            new ProgressPresenter(this, this).submitProgress(getIntent().getStringExtra("projectid"), title, content,
                    "", "", year, group, "2", keys);
        } else {
            new DetailedCreatePresenter(this, this).submitDetailedRecord(title, content, getIntent().getStringExtra("codeadd"),
                    codeType, group, "", "", year, "2", keys);
        }
    }

    @Override
    public void onUploaded(String response) {
        onSubmitted(response);
    }

    @Override
    public void onSubmitted(String response) {
        mProgressDialog.dismiss();
        try {
            if ("100".equals(ResponseUtils.getCode(response))) {
                ToastUtils.showShortToast("上传成功");
                EventBus.getDefault().post(new CheckedFlag(true));
                finish();
            } else {
                ToastUtils.showShortToast(ResponseUtils.getMessage(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }
}
