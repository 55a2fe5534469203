/*
 * Submits a progress update for a detailed project to the special/addProgress endpoint through
 * OkGo and forwards the reply body to a ProgressCallback. submitProgress builds a form post from
 * its arguments, the stored login and the uploaded file keys. It tags the request with this
 * presenter and runs it asynchronously. setCallback can replace the receiver before the reply
 * lands, because the callback field is read only when onSuccess runs.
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

public class ProgressPresenter {
    private Context mContext;
    private ProgressCallback callback;

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public ProgressPresenter(Context context, ProgressCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    /*
        上传项目进度
     */
    public void submitProgress(String detailedProjectId,String title,String progress,String longitude,
                        String latitude,String year,String group,String fileType,List<String> files){

        // A stored login is required. user_id is sent as a String; the file keys go as file[0], file[1]...
        LoginBean.DataBean dataBean = SPDataUtils.getInstance(mContext).getLoginData();
        PostRequest request = OkGo.post("https://api.example/Server/Api/special/addProgress")
                .tag(this)
                .params("detailed_project_id",detailedProjectId)
                .params("progress",progress)
                .params("title",title)
                .params("user_id","" + dataBean.getUser_id())
                .params("access_token",dataBean.getAccess_token())
                .params("file_type",fileType)
                .params("longitude",longitude)
                .params("latitude",latitude)
                .params("year",year)
                .params("group",group);
        // files must not be null; an empty list adds no file field.
        for (int i = 0; i < files.size(); i++) {
            request.params("file[" + i + "]", files.get(i));
        }
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only replies OkGo reports as successful reach the callback, and the
                        // String it gets is the whole reply body, passed on unparsed.
                        callback.onSubmitted(s);
                    }

                });
    }



    public interface ProgressCallback{
        void onSubmitted(String url);
    }
}
