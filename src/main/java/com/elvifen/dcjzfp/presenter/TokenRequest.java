/*
 * Requests an upload token through NetApi.refreshToken and hands it to an UploadTokenCallback. The
 * reply is read with org.json: on code "100" the string at data.uptoken is passed to
 * onTokenReceived. Other codes are ignored, and stream errors show a fixed short toast.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest {
    /**
     * Called without a null check when a token arrives, so it must be non-null by then.
     */
    private UploadTokenCallback listener;
    private Context mContext;

    public TokenRequest(Context context, UploadTokenCallback callback){
        this.mContext=context;
        this.listener=callback;
    }

    public void fetchUploadToken(){
        NetApi netApi=new NetApi(mContext);
        // As in SessionRequest, no observeOn(AndroidSchedulers.mainThread()) stage is added here.
        Subscription subscription = netApi.refreshToken().subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                // With no observeOn stage, handleResponse and onTokenReceived run on the thread
                // refreshToken emits on.
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast("上传失败");
            }

            public void handleResponse(String s) {
                try {
                    String result=ResponseUtils.getCode(s);
                    if("100".equals(result)){
                        JSONObject object=new JSONObject(s);
                        // getJSONObject and getString throw JSONException if data or uptoken is
                        // missing; the catch below takes it, and no token is passed.
                        JSONObject data=object.getJSONObject("data");
                        String token=data.getString("uptoken");
                        listener.onTokenReceived(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        new CompositeSubscription(subscription);
    }
}
