package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Submits a new detailed project record as a form post, authenticated with the stored login.
 */
public class DetailedCreatePresenter {
    private Context mContext;
    private UploadCallback callback;

    /**
     * The callback field is read when the reply arrives, so a callback set after submitting still
     * receives it.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public DetailedCreatePresenter(Context context, UploadCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    /*
        创建新的项目详情
        title 标题 ，content 描述 ，code 项目参数码 ，code_type 项目参数码类别 ，
        file_type 上传文件类型
     */
    public void submitDetailedRecord(String title,String desc,String code,String type,String village,
                                     String longitude,String latitude,String year){

        // A stored login is required, since user_id and access_token come from it.
        LoginBean.DataBean dataBean = SPDataUtils.getInstance(mContext).getLoginData();
        // file_type is always sent as 1. user_id becomes a String by concatenation.
        com.a.a.a_2.bM("https://api.example/Server/Api/detailed/create")
                .cj(this)
                .b("title",title)
                .b("content",desc)
                .b("code",code)
                .b("code_type",type)
                .b("group",village)
                .b("user_id","" + dataBean.getUser_id())
                .b("access_token",dataBean.getAccess_token())
                .b("longitude",longitude)
                .b("latitude",latitude)
                .b("file_type",1)
                .b("year",year)
                .a(new com.a.a.c.c() {
                    @Override
                    public void a(String s, Call call, Response response) {
                        // callback must be non-null when the reply arrives. It receives the raw
                        // response text.
                        callback.onUploaded(s);
                    }
                });
    }

    public interface UploadCallback{
        void onUploaded(String url);
    }
}
