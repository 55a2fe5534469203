/*
 * Posts a new detailed-project record to the detailed/create endpoint through OkGo and hands the
 * reply body to an UploadCallback. submitDetailedRecord reads the stored login for user_id and
 * access_token and adds the form fields. It then adds one field per uploaded file key and executes
 * the request asynchronously. Only a reply OkGo reports as successful reaches the callback, and
 * setCallback can swap the receiver between submissions.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DetailedCreatePresenter {
    private Context mContext;
    private UploadCallback callback;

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
        file_type 上传文件类型 ，files 上传后的文件key，依次为 file[0]、file[1]…
     */
    public void submitDetailedRecord(String title,String desc,String code,String type,String village,
                                     String longitude,String latitude,String year,String fileType,List<String> files){

        // Needs a saved login, because the bean's getters are called directly and no request is
        // built without it.
        LoginBean.DataBean dataBean = SPDataUtils.getInstance(mContext).getLoginData();
        // user_id becomes a String by concatenation.
        PostRequest request = OkGo.post("https://api.example/Server/Api/detailed/create")
                .tag(this)
                .params("title",title)
                .params("content",desc)
                .params("code",code)
                .params("code_type",type)
                .params("group",village)
                .params("user_id","" + dataBean.getUser_id())
                .params("access_token",dataBean.getAccess_token())
                .params("longitude",longitude)
                .params("latitude",latitude)
                .params("file_type",fileType)
                .params("year",year);
        // Field names carry the list index, so keys ["k1","k2"] become file[0]=k1 and file[1]=k2.
        // An empty list sends no file field.
        for (int i = 0; i < files.size(); i++) {
            request.params("file[" + i + "]", files.get(i));
        }
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The callback field is read when the reply arrives, so a setCallback made
                        // after submitting still receives this reply.
                        callback.onUploaded(s);
                    }
                });
    }

    public interface UploadCallback{
        void onUploaded(String url);
    }
}
