package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.elvifen.dcjzfp.adpter.ImagePickerAdapter;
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
import com.elvifen.dcjzfp.utils.AppConstants;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Adds a record with pictures. Extras: group, codetypeTag, tag_where "basic" (a record of object
 * codeadd, detailed/create) or "project" (a progress entry of project projectid, special/addProgress).
 * The pictures are compressed (Luban) and uploaded (Qiniu, with the token of TokenRequest); their keys
 * go with the record as file[0], file[1]...; then CheckedFlag(true) makes the lists reload.
 */
public class UploadPicActivity extends BaseActivity implements TemplateView, UploadTokenCallback,
        DetailedCreatePresenter.UploadCallback, ProgressPresenter.ProgressCallback {

    private EditText mEdtTitle;
    private EditText mEdtYear;
    private EditText mEdtContent;
    private ImagePickerAdapter mAdapter;
    private ArrayList<PhotoInfo> mSelectedImages = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String[] mUploadedKeys;
    private int mUploadedCount;
    private String group;
    private String codeType;
    private String tagWhere;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_upload_pic);
    }

    @Override
    public void initListeners() {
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
    public void initView() {
        mAdapter = new ImagePickerAdapter(mSelectedImages, this, 8);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.upload_recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == -1) {
                    FunctionConfig imageConfig = new FunctionConfig.Builder().eo(8).a(mSelectedImages).build();
                    GalleryFinal.b(AppConstants.REQUEST_CODE_GALLERY, imageConfig, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            mSelectedImages.clear();
                            mSelectedImages.addAll(resultList);
                            mAdapter.setImages(mSelectedImages);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    });
                } else {
                    Intent intent = new Intent(UploadPicActivity.this, BigdelImageActivity.class);
                    intent.putExtra("image_urls", (Serializable) mAdapter.getSelectedImages());
                    intent.putExtra("position", position);
                    intent.putExtra("tag", "图片");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        new TitleBarWithHeart(this)
                .setTitle("添加图片")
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
                        } else if (mSelectedImages.isEmpty()) {
                            ToastUtils.showShortToast("请选择图片");
                        } else {
                            mProgressDialog.show();
                            new TokenRequest(UploadPicActivity.this, UploadPicActivity.this).fetchUploadToken();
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
     * Called on the request's thread: the compressing and uploading start on the main thread.
     */
    @Override
    public void onTokenReceived(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUploadedKeys = new String[mSelectedImages.size()];
                mUploadedCount = 0;
                for (int i = 0; i < mSelectedImages.size(); i++) {
                    compressAndUpload(i, token);
                }
            }
        });
    }

    private void compressAndUpload(final int index, final String token) {
        Luban.get(this)
                .load(new File(mSelectedImages.get(index).getPhotoPath()))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        new UploadManager().put(file.getPath(), null, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (!info.isOK()) {
                                    mProgressDialog.dismiss();
                                    ToastUtils.showShortToast("上传失败");
                                    return;
                                }
                                mUploadedKeys[index] = response.optString("key");
                                mUploadedCount++;
                                if (mUploadedCount == mUploadedKeys.length) {
                                    submitRecord(Arrays.asList(mUploadedKeys));
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShortToast("上传失败");
                    }
                }).aaP();
    }

    private void submitRecord(List<String> keys) {
        String title = mEdtTitle.getText().toString();
        String content = mEdtContent.getText().toString();
        String year = mEdtYear.getText().toString();
        if ("project".equals(tagWhere)) {
            new ProgressPresenter(this, this).submitProgress(getIntent().getStringExtra("projectid"), title, content,
                    "", "", year, group, "1", keys);
        } else {
            new DetailedCreatePresenter(this, this).submitDetailedRecord(title, content, getIntent().getStringExtra("codeadd"),
                    codeType, group, "", "", year, "1", keys);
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
}
