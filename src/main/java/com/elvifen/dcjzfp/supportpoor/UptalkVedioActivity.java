/*
 * Collects a department, title, content and, unless the type is "点赞", a name, phone and anonymity
 * choice, then posts them as a message with an optional video. An upload token is fetched at
 * start. A video comes from a picker or a recorder through a permission-gated chain of requests
 * and activity results. On submit, a chosen video is sent first with the upload manager, and the
 * returned key is attached to the message post. Without a video, the message is posted directly. A
 * shared progress dialog spans the upload and the post, and the activity finishes once the server
 * accepts the message.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithHeart;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.utils.viedorecoed.RecordActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频上传
 */
public class UptalkVedioActivity extends BaseActivity implements FcPermissionsCallbacks {

    /**
     * These views are assigned by the generated ViewBinder from the matching ids; the fields stay
     * package-visible so that binder can write them.
     */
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
    @Bind(R.id.add_img)
    ImageView mAddImg;
    @Bind(R.id.vedioactivity_jiecao)
    JZVideoPlayerStandard mVedioactivityJiecao;

    /**
     * Filled asynchronously by loadUploadToken, started from initView; a submit that uploads a
     * video uses whatever value is here at that moment.
     */
    private String uptoken;
    private String barTitle;
    /**
     * Shown when a submit passes validation and dismissed on upload failure, on any post response,
     * or on post error; it spans both the upload and the post.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_vediouptalk);
    }

    /**
     * Read from the "type" intent extra; the value "点赞" hides name, phone and anonymity and drops
     * them from submit validation. It is also sent unchanged as the "type" parameter.
     */
    private String type;
    private String department;
    private String mName;
    private String tel;
    /**
     * Stays "" until the radio group changes, then becomes "1" when up_radiobuttonFlase is checked
     * and "0" otherwise; it is posted as is_niming.
     */
    private String anonymousFlag = "";
    private String mTitle;
    private String content;

    @Override
    public void initListeners() {
        barTitle = getIntent().getStringExtra("title");
        mAddImg.setOnClickListener(this);
        progressDialog = new ProgressDialog(UptalkVedioActivity.this);
        progressDialog.setMessage("上传中,请稍后...");
        mUpDepartment.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        // Hiding these rows matches the submit branch for "点赞", which only checks department,
        // title and content; the hidden fields are still read and posted as they are.
        if (type.equals("点赞")) {
            mLlName.setVisibility(View.GONE);
            mLlTel.setVisibility(View.GONE);
            mUpRadiogroup.setVisibility(View.GONE);
        }

        final ArrayList items = new ArrayList<>();
        items.add("点赞");
        items.add("建议");
        items.add("投诉");
        mUpRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Uses the group's checked id rather than the callback argument, so any button
                // other than up_radiobuttonFlase, including up_radiobuttonReal, maps to "0".
                int redId = radioGroup.getCheckedRadioButtonId();
                if (redId == R.id.up_radiobuttonFlase) {
                    anonymousFlag = "1";
                } else {
                    anonymousFlag = "0";
                }
            }
        });


    }

    @Override
    public void initView() {
        // The token request starts here, so a video upload can only use it once the response has
        // arrived.
        loadUploadToken();
    }

    @Override
    public void initData() {
        new TitleBarWithHeart(this)
                .setTitle(barTitle)
                .setHeartText("提交")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setHeartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time into fields, because the asynchronous upload
                // callback later passes these fields to submitComplaint.
                mTitle = mUpEdtTitle.getText().toString();
                content = mUpEdtContent.getText().toString();
                mName = mUpEdtName.getText().toString();
                tel = mUpEdtTel.getText().toString();
                if (type.equals("点赞")) {
                    // Department is only set by the department picker result, so it stays empty
                    // until the user has chosen one.
                    if (EmptyUtils.isEmpty(department) || EmptyUtils.isEmpty(mTitle) || EmptyUtils.isEmpty(content)) {
                        ToastUtils.showShortToast("内容未填写完全");
                    } else {
                        progressDialog.show();
                        // With a video, the post waits for the upload; its response key becomes
                        // the file reference. A null response means the upload failed, so the
                        // dialog is dismissed and nothing is posted.
                        if (EmptyUtils.isNotEmpty(videoPath)) {
                            UploadManager uploadManager = new UploadManager();
                            uploadManager.put(videoPath, null, uptoken, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (response == null) {
                                        progressDialog.dismiss();
                                        ToastUtils.showShortToast("上传失败");
                                        return;
                                    }
                                    submitComplaint(department, mName, tel, mTitle, content, anonymousFlag, response.optString("key"));
                                }
                            }, null);
                        } else {
                            submitComplaint(department, mName, tel, mTitle, content, anonymousFlag, "");
                        }
                    }
                } else {
                    // Non-"点赞" types need all five values; the phone is then checked for format
                    // before anything is shown or sent.
                    if (EmptyUtils.isEmpty(department) || EmptyUtils.isEmpty(mTitle) || EmptyUtils.isEmpty(content) || EmptyUtils.isEmpty(mName) || EmptyUtils.isEmpty(tel)) {
                        ToastUtils.showShortToast("内容未填写完全");
                    } else {
                        // Only a phone that passes the library's simple mobile pattern leads to
                        // upload and post; otherwise only a toast is shown and the dialog never
                        // appears.
                        if (RegexUtils.isMobileSimple(tel)) {
                            progressDialog.show();
                            if (EmptyUtils.isNotEmpty(videoPath)) {
                                UploadManager uploadManager = new UploadManager();
                                uploadManager.put(videoPath, null, uptoken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (response == null) {
                                            progressDialog.dismiss();
                                            ToastUtils.showShortToast("上传失败");
                                            return;
                                        }
                                        submitComplaint(department, mName, tel, mTitle, content, anonymousFlag, response.optString("key"));
                                    }
                                }, null);
                            } else {
                                submitComplaint(department, mName, tel, mTitle, content, anonymousFlag, "");
                            }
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
        // Dispatches clicks for the two views registered with this activity in initListeners.
        switch (v.getId()) {
            case R.id.add_img:
                //添加视频
                requestCameraPermission();
                break;
            case R.id.up_department:
                //选择部门
                startActivityForResult(new Intent(this, DepartmentActivity.class), 200);
                break;
            default:
                break;
        }

    }


    /*
    获取七牛uptoken
     */
    private void loadUploadToken() {
        // Uses the stored login's user id and access token as request parameters.
        LoginBean.DataBean dataBean = SPDataUtils.getInstance(this).getLoginData();
        OkGo.post("https://server.example/Server/Api/user/uptoken")
                .params("user_id", dataBean.getUser_id())
                .params("access_token", dataBean.getAccess_token())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Code "100" stores the token, "300" opens LoginActivity and closes
                            // this screen, and any other code shows the server message. A JSON
                            // error is only printed, leaving the token unchanged.
                            if ("100".equals(ResponseUtils.getCode(s))) {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject object = jsonObject.getJSONObject("data");
                                uptoken = object.getString("uptoken");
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

    /*
        提交留言
         */
    private void submitComplaint(String bumen, String name, String mobile, String title, String content, String niming, String curl) {
        // file_type is always "2" here, whether or not a file key is attached.
        PostRequest postRequest = OkGo.post("https://server.example/Server/Api/liuyan/create")
                .params("type", type)
                .params("bumen", bumen)
                .params("name", name)
                .params("mobile", mobile)
                .params("title", title)
                .params("content", content)
                .params("is_niming", niming)
                .params("file_type", "2");
        // An empty key, used when no video was chosen, omits the files[0] parameter entirely.
        if (EmptyUtils.isNotEmpty(curl)) {
            postRequest.params("files[0]", curl);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressDialog.dismiss();
                try {
                    // Only code "100" finishes the activity; any other code leaves the form filled
                    // so the user can submit again.
                    if (ResponseUtils.getCode(s).equals("100")) {
                        ToastUtils.showShortToast("留言成功，待审核...");
                        finish();
                    } else {
                        progressDialog.dismiss();
                        ToastUtils.showShortToast("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 获取请求相机权限
     */
    private void requestCameraPermission() {
        // Request code 100 is matched in onPermissionsGranted to show the recording or file
        // choice.
        FcPermissions.requestPermissions(UptalkVedioActivity.this, "允许相机权限，才能进行录像功能", 100, Manifest.permission.CAMERA);
    }

    /**
     * 录音，读取存储权限
     */
    private void requestRecordPermission() {
        // Request code 110 is matched in onPermissionsGranted to open RecordActivity; the message
        // names recording and storage.
        FcPermissions.requestPermissions(UptalkVedioActivity.this, "允许录音，存储权限，才能进行视频录制保存功能", 110, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 9527:
                break;
            case 100: {
                // Item index 0 is "录像", which records; index 1 is "视频文件", which picks an existing
                // file. The indices below depend on this order.
                final List<CharSequence> list = new ArrayList<>();
                list.add("录像");
                list.add("视频文件");
                DialogUIUtils.showBottomSheetAndCancel(UptalkVedioActivity.this, list, "取消", new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence charSequence, int i) {
                        if (i == 0) {
                            requestRecordPermission();
                        } else if (i == 1) {
                            Intent intent1 = new Intent(UptalkVedioActivity.this, VideoPickActivity.class);
                            intent1.putExtra("IsNeedCamera", false);
                            // A maximum of one selection lets the 512 result handler read only the
                            // first list entry.
                            intent1.putExtra("MaxNumber", 1);
                            startActivityForResult(intent1, 512);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            }
            case 110:
                // The result comes back as request 513 with the file path in the "url" extra.
                startActivityForResult(new Intent(this, RecordActivity.class), 513);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The toast is shown for any denial, then FcPermissions prompts toward settings for
        // permissions marked never ask again.
        Toast.makeText(UptalkVedioActivity.this, "已被拒绝获取权限", Toast.LENGTH_LONG).show();
        /**判断有些权限被勾选了拒绝*/
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, "我们需要您提供相关相机，录音，存储权限以使我们能够更好的为您服务", R.string.permission_setting, R.string.permission_cancle, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result to FcPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied above.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Set by the picker (512) or recorder (513) result; a later choice replaces an earlier one.
     * When empty, submit posts without uploading.
     */
    private String videoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 512:
                if (resultCode == RESULT_OK) {
                    mVedioactivityJiecao.setVisibility(View.VISIBLE);
                    // Reads the first picked video's thumbnail and path; the thumbnail goes into
                    // the player's thumb image and the path to setUp.
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    String imgurl = list.get(0).getThumbnail();
                    videoPath = list.get(0).getPath();
                    Glide.with(this).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(mVedioactivityJiecao.thumbImageView);
                    mVedioactivityJiecao.setUp(videoPath, 1, "");
                }
                break;
            case 200:
                /**部门*/
                if (resultCode == 100) {
                    department = data.getStringExtra("data");
                    mUpDepartment.setText("部门: " + department);
                }
                break;
            case 513:
                if (resultCode == RESULT_OK) {
                    mVedioactivityJiecao.setVisibility(View.VISIBLE);
                    // The recorder returns only a path, so the player thumb shows the app's
                    // loginicon mipmap instead of a frame.
                    videoPath = data.getStringExtra("url");
                    Glide.with(this).load(R.mipmap.loginicon).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(mVedioactivityJiecao.thumbImageView);
                    mVedioactivityJiecao.setUp(videoPath, 1, "");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // JZVideoPlayerStandard.backPress returning true means the player consumed the back press,
        // so the activity stays open.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all videos on pause stops playback when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
