/*
 * Runs one submit as a chain. 提交 checks the title and that a file is chosen, then fetches an
 * upload token. onTokenReceived passes each file through prepare, which a subclass may override,
 * to upload. Each successful upload writes its key at its file's index, and the one that completes
 * the set calls submitRecord. The server's reply then ends in onSubmitted. mUploadedKeys and
 * mUploadedCount are reset on each token and shared by all uploads of that submit, while
 * subclasses supply the layout, title, file list, messages and file type.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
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

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The steps UploadPicActivity and UploadVideoActivity share. Extras: group, codetypeTag, tag_where
 * "basic" (a record of object codeadd, detailed/create) or "project" (a progress entry of project
 * projectid, special/addProgress). The title and description start from the template (detailed/template);
 * on 提交 the chosen files are uploaded (Qiniu, with the token of TokenRequest), their keys go with the
 * record as file[0], file[1]..., then CheckedFlag(true) makes the lists reload.
 */
public abstract class UploadRecordActivity extends BaseActivity implements TemplateView, UploadTokenCallback,
        DetailedCreatePresenter.UploadCallback, ProgressPresenter.ProgressCallback {

    /**
     * These three fields are looked up in initListeners. A subclass that overrides it must call
     * super first, as UploadVideoActivity does.
     */
    protected EditText mEdtTitle;
    protected EditText mEdtYear;
    protected EditText mEdtContent;
    private ProgressDialog mProgressDialog;
    /**
     * One slot per chosen file, filled by index as uploads succeed. Its length is set from
     * chosenFiles when the token arrives.
     */
    private String[] mUploadedKeys;
    /**
     * Counts the successful uploads of the current submit. It equals mUploadedKeys.length once all
     * have succeeded.
     */
    private int mUploadedCount;
    private String group;
    private String codeType;
    /**
     * "project" selects the progress path in submitRecord. Any other value, null included, takes
     * the record path.
     */
    private String tagWhere;

    /** The screen's title, e.g. 添加图片. */
    protected abstract String screenTitle();

    /** The chosen files, in the order of their keys; empty while none is chosen. */
    protected abstract List<String> chosenFiles();

    /** The toast while no file is chosen. */
    protected abstract String noFileMessage();

    /** file_type of the record: "1" pictures, "2" video. */
    protected abstract String fileType();

    /** Hands the file at index, made ready to send, to upload(index, file, token); by default as it is. */
    protected void prepare(int index, String path, String token) {
        // By default the file at path is uploaded unchanged.
        upload(index, new File(path), token);
    }

    @Override
    public void initListeners() {
        // Read from the intent here. codeType and group also feed loadTemplate and both submit
        // calls.
        group = getIntent().getStringExtra("group");
        codeType = getIntent().getStringExtra("codetypeTag");
        tagWhere = getIntent().getStringExtra("tag_where");
        mEdtTitle = (EditText) findViewById(R.id.upload_edt_title);
        mEdtYear = (EditText) findViewById(R.id.upload_edt_year);
        mEdtContent = (EditText) findViewById(R.id.upload_edt_content);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("上传中,请稍后...");
    }

    @Override
    public void initData() {
        new TitleBarWithHeart(this)
                .setTitle(screenTitle())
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
                        // The checks run in order, empty title first and then no file. The dialog
                        // shows and the token is requested only when both pass.
                        if (EmptyUtils.isEmpty(mEdtTitle.getText().toString())) {
                            ToastUtils.showShortToast("标题不能为空");
                        } else if (chosenFiles().isEmpty()) {
                            ToastUtils.showShortToast(noFileMessage());
                        } else {
                            mProgressDialog.show();
                            new TokenRequest(UploadRecordActivity.this, UploadRecordActivity.this).fetchUploadToken();
                        }
                    }
                });
    }

    @Override
    public void initAfterView() {
        // Only codeType and group choose the template.
        new TemplatePresenter(this, this).loadTemplate(codeType, group);
    }

    @Override
    public void showTemplate(TemplataBean.DataBean data) {
        // Template text fills a field only while it is still empty, so anything typed before the
        // template arrives is kept.
        if (EmptyUtils.isEmpty(mEdtTitle.getText().toString())) {
            mEdtTitle.setText(data.getTitle());
        }
        if (EmptyUtils.isEmpty(mEdtContent.getText().toString())) {
            mEdtContent.setText(data.getContent());
        }
    }

    /**
     * Called on the request's thread: the files are made ready and uploaded from the main thread.
     */
    @Override
    public void onTokenReceived(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> files = chosenFiles();
                // Sized and reset on each token, so a repeated submit starts from zero keys. For
                // example, 3 photos give 3 slots, and submitRecord runs when the third upload
                // succeeds.
                mUploadedKeys = new String[files.size()];
                mUploadedCount = 0;
                for (int i = 0; i < files.size(); i++) {
                    prepare(i, files.get(i), token);
                }
            }
        });
    }

    protected void upload(final int index, File file, String token) {
        // A null key is passed to put. The key stored is the one read back from the response.
        new UploadManager().put(file.getPath(), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed upload closes the dialog and does not count. The total can then no
                // longer be reached, so this submit sends no record.
                if (!info.isOK()) {
                    uploadFailed();
                    return;
                }
                // Each key is stored at its file's own index, so keys keep the order of
                // chosenFiles even if uploads finish out of order.
                mUploadedKeys[index] = response.optString("key");
                mUploadedCount++;
                // Only the upload that brings the count up to the number of files triggers the
                // record.
                if (mUploadedCount == mUploadedKeys.length) {
                    submitRecord(Arrays.asList(mUploadedKeys));
                }
            }
        }, null);
    }

    protected void uploadFailed() {
        mProgressDialog.dismiss();
        ToastUtils.showShortToast("上传失败");
    }

    /**
     * Both paths send the title, content, year, group, file type and keys. The progress path adds
     * the projectid extra; the record path adds the codeadd extra and codeType.
     */
    private void submitRecord(List<String> keys) {
        String title = mEdtTitle.getText().toString();
        String content = mEdtContent.getText().toString();
        String year = mEdtYear.getText().toString();
        if ("project".equals(tagWhere)) {
            new ProgressPresenter(this, this).submitProgress(getIntent().getStringExtra("projectid"), title, content,
                    "", "", year, group, fileType(), keys);
        } else {
            new DetailedCreatePresenter(this, this).submitDetailedRecord(title, content, getIntent().getStringExtra("codeadd"),
                    codeType, group, "", "", year, fileType(), keys);
        }
    }

    @Override
    public void onUploaded(String response) {
        // The replies from both presenters end in onSubmitted.
        onSubmitted(response);
    }

    @Override
    public void onSubmitted(String response) {
        mProgressDialog.dismiss();
        try {
            // Only code "100" counts as success: it toasts, posts CheckedFlag(true) and closes the
            // screen. Any other code shows the server's message and keeps the screen open for
            // another try.
            if ("100".equals(ResponseUtils.getCode(response))) {
                ToastUtils.showShortToast("上传成功");
                EventBus.getDefault().post(new CheckedFlag(true));
                finish();
            } else {
                ToastUtils.showShortToast(ResponseUtils.getMessage(response));
            }
        } catch (JSONException e) {
            // An unparsable reply only prints the trace, and the dialog is already dismissed at
            // that point.
            e.printStackTrace();
        }
    }
}
