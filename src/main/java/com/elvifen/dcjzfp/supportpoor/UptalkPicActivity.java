/*
 * A form screen that sends a message of a given type, optionally with up to eight photos. Intent
 * extras supply the header title and the type. The "点赞" type hides the name, phone and anonymity
 * inputs and needs only department, title and content. Submitting from the title bar checks the
 * inputs, then compressAndUpload compresses each picked photo, uploads every compressed file with
 * the token fetched at start-up, collects the returned keys and finally calls submitMessage, which
 * posts the form with those keys as files[i]. The department is chosen in DepartmentActivity and
 * comes back through onActivityResult.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.ImagePickerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithHeart;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.AppConstants;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UptalkPicActivity extends BaseActivity {

    @Bind(R.id.activity_upcontent_recycleview)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.up_department)
    TextView mUpDepartment;
    @Bind(R.id.up_edt_name)
    EditText mUpEdtName;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.up_edt_tel)
    EditText mUpEdtTel;
    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.up_edt_title)
    EditText mUpEdtTitle;
    @Bind(R.id.up_edt_content)
    EditText mUpEdtContent;
    @Bind(R.id.up_radiobuttonReal)
    RadioButton mUpRadiobuttonReal;
    @Bind(R.id.up_radiobuttonFlase)
    RadioButton mUpRadiobuttonFlase;
    @Bind(R.id.up_radiogroup)
    RadioGroup mUpRadiogroup;
    /**
     * Built in initView with mSelectedImages as its backing list and a limit of 8. It reports taps
     * on the add cell as position -1 and on a picture as that picture's position.
     */
    private ImagePickerAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, filled by the camera and gallery callbacks,
     * and passed to compressAndUpload as the set of photos to send.
     */
    private ArrayList<PhotoInfo> mSelectedImages = new ArrayList<>();
    /**
     * Filled asynchronously by fetchUploadToken and read by every upload in compressAndUpload. It
     * stays null until the token request succeeds with code "100".
     */
    private String uptoken;
    private ProgressDialog mProgressDialog;
    /**
     * Paths of the compressed files, appended as each compression finishes. Its size reaching the
     * number of photos is the signal to start uploading.
     */
    private ArrayList<String> mCompressedPaths = new ArrayList<>();
    /**
     * Sent as is_niming. It stays "" until the radio group first changes, and the "点赞" type hides
     * that group, so that type always sends "".
     */
    private String mIsAnonymous = "";
    /**
     * Keys returned by the upload service, appended as each upload completes. Its size reaching
     * the number of photos is the signal to call submitMessage.
     */
    private ArrayList<String> mUploadedKeys = new ArrayList<>();
    private String mDepartment;
    private String mName;
    private String mTel;
    private String mTitle;
    private String mContent;
    private String mHeaderTitle;
    private String mType;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_uptalk);
    }

    @Override
    public void initListeners() {
        mProgressDialog = new ProgressDialog(this);
        // Both extras are read here, before initData uses mHeaderTitle for the title bar and the
        // submit handler uses mType. A missing "type" extra makes the equals call below throw.
        mHeaderTitle = getIntent().getStringExtra("title");
        mProgressDialog.setMessage("上传中,请稍后...");

        mUpDepartment.setOnClickListener(this);
        //判断点赞和留言的不同点
        mType = getIntent().getStringExtra("type");
        // For "点赞" the name, phone and anonymity rows are hidden. The submit handler matches this
        // by not requiring name and phone for that type.
        if (mType.equals("点赞")){
            //隐藏名字电话和实名
            mLlName.setVisibility(View.GONE);
            mLlTel.setVisibility(View.GONE);
            mUpRadiogroup.setVisibility(View.GONE);
        }

        final ArrayList<String> list = new ArrayList<String>();
        list.add("点赞");
        list.add("建议");
        list.add("投诉");

        // Maps the selection to the flag sent to the server: the up_radiobuttonFlase button gives
        // "1" and any other checked button gives "0".
        mUpRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.up_radiobuttonFlase) {
                    mIsAnonymous = "1";
                } else {
                    mIsAnonymous = "0";
                }
            }
        });
    }
    @Override
    public void initView() {

        //网络请求token
        fetchUploadToken();
        //选图
        mAdapter = new ImagePickerAdapter(mSelectedImages, this,8);
        // The list is a fixed photo grid inside the form. Refresh, load-more and nested scrolling
        // are turned off so it scrolls with the page instead of on its own.
        mXRecyclerView.setHasFixedSize(true);
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    // 添加图片的条目
                    case -1:
                        final List<String> listDialog = new ArrayList<>();
                        listDialog.add("拍照");
                        listDialog.add("相册");
                        DialogUIUtils.showBottomSheetAndCancel(UptalkPicActivity.this, listDialog, "取消", new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                if (position == 0) {
                                    // A camera shot is appended to the current selection, unlike
                                    // the gallery path below, which replaces it.
                                    GalleryFinal.openCamera(1200, new FunctionConfig.Builder().build(), new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                                            if (list != null) {
                                                mSelectedImages.addAll(list);
                                                mAdapter.setImages(mSelectedImages);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        @Override
                                        public void onHanlderFailure(int i, String s) {
                                            ToastUtils.showShortToast(s);
                                        }
                                    });
                                } else if (position == 1) {
                                    // The current selection is passed in so the gallery opens with
                                    // those photos already checked. The result is the complete new
                                    // selection with at most 8 entries, which is why the success
                                    // callback clears the list before adding.
                                    FunctionConfig imageConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(8)
                                            .setEnableRotate(false)
                                            .setCropSquare(true)
                                            .setSelected(mSelectedImages)
                                            .build();

                                    GalleryFinal.openGalleryMuti(AppConstants.REQUEST_CODE_GALLERY, imageConfig, new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                            if (resultList != null) {
                                                mSelectedImages.clear();
                                                mSelectedImages.addAll(resultList);
                                                mAdapter.setImages(mSelectedImages);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        @Override
                                        public void onHanlderFailure(int requestCode, String errorMsg) {
                                            ToastUtils.showShortToast(errorMsg);
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onBottomBtnClick() {
                            }
                        }).show();
                        break;
                    default:
                        // Any other position previews the adapter's selected images in
                        // BigdelImageActivity, starting at the tapped one.
                        Intent intent = new Intent(UptalkPicActivity.this, BigdelImageActivity.class);
                        intent.putExtra("image_urls", (Serializable) mAdapter.getSelectedImages());
                        intent.putExtra("position", position);
                        intent.putExtra("tag","代表活动");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The title-bar action is the form's submit button. Its handler reads all four text fields
        // on every tap, while mDepartment comes only from onActivityResult.
        new TitleBarWithHeart(this)
                .setTitle(mHeaderTitle)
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
                        //提交留言
                        mTitle = mUpEdtTitle.getText().toString();
                        mContent = mUpEdtContent.getText().toString();
                        mName = mUpEdtName.getText().toString();
                        mTel = mUpEdtTel.getText().toString();

                        // Required fields depend on the type. For "点赞" they are department, title
                        // and content. Every other type also needs name and a phone that passes
                        // RegexUtils.isMobileSimple.
                        if (mType.equals("点赞")){
                            //点赞
                            if (
                                EmptyUtils.isEmpty(mDepartment)
                                    || EmptyUtils.isEmpty(mTitle)
                                    || EmptyUtils.isEmpty(mContent)
                                    ) {
                                ToastUtils.showShortToast("内容未填写完全");
                            } else {
                                // The dialog stays up through compression and upload. It is
                                // dismissed on a compression or upload failure, or when
                                // submitMessage gets its reply.
                                mProgressDialog.show();
                                compressAndUpload(mDepartment, mName, mTel, mTitle, mContent, mIsAnonymous, mSelectedImages);
                            }

                        }else {
                            //留言
                            if (
                                EmptyUtils.isEmpty(mDepartment)
                                    || EmptyUtils.isEmpty(mTitle)
                                    || EmptyUtils.isEmpty(mContent)
                                    || EmptyUtils.isEmpty(mName)
                                    || EmptyUtils.isEmpty(mTel)) {
                                ToastUtils.showShortToast("内容未填写完全");
                            } else {
                                //验证电话号码
                                if (RegexUtils.isMobileSimple(mTel)) {
                                    mProgressDialog.show();
                                    compressAndUpload(mDepartment, mName, mTel, mTitle, mContent, mIsAnonymous, mSelectedImages);
                                } else {
                                    ToastUtils.showShortToast("电话号码格式不正确");
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.up_department:
                //选择部门
                startActivityForResult(new Intent(UptalkPicActivity.this, DepartmentActivity.class), 200);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 200 with result code 100 is used. Its "data" extra becomes the
        // department name shown as "部门: " followed by that name.
        if (requestCode == 200 && resultCode == 100) {
            mDepartment = data.getStringExtra("data");
            mUpDepartment.setText("部门: " + mDepartment);
        }
    }

    /**
     * 多张压缩
     */
    private void compressAndUpload(final String department,final String name,final String phoneNumber,final String title,
                                   final String content, final String isAnonymous,final ArrayList<PhotoInfo> images) {
        // With no photos it skips compression and upload and submits at once. Otherwise both lists
        // are emptied first, because their sizes are compared with the photo count to decide when
        // each stage is done.
        if (images.size() > 0) {
            mCompressedPaths.clear();
            mUploadedKeys.clear();
            // Compression is launched off the main thread, one Luban job per photo. Each job
            // reports back through its own listener, so the files can finish in any order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (images.size() > 0) {
                        for (int x = 0; x < images.size(); x++) {
                            // Each photo is loaded from its local path and compressed at gear 3. A
                            // failure on any photo dismisses the dialog and shows "上传失败", and no
                            // submission follows.
                            Luban.get(UptalkPicActivity.this)
                                    .load(new File(images.get(x).getPhotoPath()))
                                    .putGear(3)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                        }
                                        @Override
                                        public void onSuccess(File file) {
                                            mCompressedPaths.add(file.getPath());
                                            Log.v("fileload压缩路径", file.getAbsolutePath() + "");
                                            // Uploading starts only when the last compressed path
                                            // arrives. With 3 photos, the third onSuccess makes
                                            // the size 3 and starts one upload for each of the 3
                                            // paths.
                                            if (mCompressedPaths.size() == images.size()) {
                                                for (int i = 0; i < mCompressedPaths.size(); i++) {
                                                    // 调用sdk
                                                    UploadManager uploadManager = new UploadManager();
                                                    // Each file is uploaded with a null key and the
                                                    // shared uptoken. The key actually stored is read
                                                    // from the JSON response.
                                                    uploadManager.put(mCompressedPaths.get(i), null, uptoken, new UpCompletionHandler() {
                                                        @Override
                                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                                            // A null response means the upload failed. The
                                                            // dialog is closed and nothing is submitted for this
                                                            // attempt.
                                                            if (response == null) {
                                                                mProgressDialog.dismiss();
                                                                ToastUtils.showShortToast("上传失败");
                                                                return;
                                                            }
                                                            // Keys are added in the order the uploads complete,
                                                            // not in selection order. When the count equals the
                                                            // photo count, the form is posted with all of them.
                                                            mUploadedKeys.add(response.optString("key"));
                                                            // 上传成功后立即提交图片和留言
                                                            if (mUploadedKeys.size() == images.size()) {
                                                                submitMessage(department,name,phoneNumber, title, content, isAnonymous, mUploadedKeys);
                                                            }
                                                        }
                                                    }, null);
                                                }
                                            }
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            mProgressDialog.dismiss();
                                            ToastUtils.showShortToast("上传失败");
                                        }
                                    }).launch();
                        }
                    }
                }
            }).start();
        } else {
            // Posts without photos. submitMessage adds no files[...] parameters when the key list
            // is empty.
            submitMessage(department,name,phoneNumber,title,content,isAnonymous,mUploadedKeys);
        }
    }
    private void fetchUploadToken() {
        // The user id and access token saved at login authenticate the token request.
        LoginBean.DataBean loginBean = SPDataUtils.getInstance(this).getLoginData();
        PostRequest stringPostRequest = OkGo.post("https://server.example/Server/Api/user/uptoken")
                .params("user_id", loginBean.getUser_id(), new boolean[0])
                .params("access_token", loginBean.getAccess_token(), new boolean[0]);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v("content获取token", s);
                try {
                    // Code "100" stores data.uptoken. Code "300" sends the user to LoginActivity
                    // and closes this screen. Any other code shows the server's message. A
                    // malformed body is only logged, so the token stays unset.
                    if ("100".equals(ResponseUtils.getCode(s))) {
                        JSONObject jsonObject = new JSONObject(s);
                        uptoken = jsonObject.getJSONObject("data").getString("uptoken");
                    } else if ("300".equals(ResponseUtils.getCode(s))) {
                        openActivity(LoginActivity.class);
                        finish();
                    } else {
                        showToast(ResponseUtils.getMessage(s));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }
    /**
     * Sends the form fields, is_niming and file_type "1", together with each uploaded key as
     * files[0], files[1] and so on. With two keys it sends files[0] and files[1].
     */
    private void submitMessage(String department, String name, String tel, String title, String content, String isAnonymous, ArrayList<String> uploadedKeys) {
        PostRequest stringPostRequest = OkGo.post("https://server.example/Server/Api/liuyan/create")
                .params("type", mType, new boolean[0])
                .params("bumen", department, new boolean[0])
                .params("name", name, new boolean[0])
                .params("mobile", tel, new boolean[0])
                .params("title", title, new boolean[0])
                .params("content", content, new boolean[0])
                .params("is_niming", isAnonymous, new boolean[0])
                .params("file_type", "1", new boolean[0]);
        if (uploadedKeys.size() > 0) {
            for (int i = 0; i < uploadedKeys.size(); i++)
                stringPostRequest.params("files[" + i + "]", uploadedKeys.get(i), new boolean[0]);

        }
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mProgressDialog.dismiss();
                try {
                    // Only code "100" counts as success: the dialog is closed, a pending-review
                    // toast is shown and the activity finishes. Any other code leaves the user on
                    // the form to try again.
                    if (ResponseUtils.getCode(s).equals("100")) {
                        ToastUtils.showShortToast("留言成功，待审核...");
                        finish();
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showShortToast("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure closes the dialog and keeps the form as it was, so the user
                // can submit again.
                mProgressDialog.dismiss();
            }

        });
    }
}
