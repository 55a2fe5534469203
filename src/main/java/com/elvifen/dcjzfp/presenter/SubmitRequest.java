/*
 * Posts content for a uid and id through NetApi.addHouseIncome and reports back through
 * ResultListener. Replies are handled on the main thread: code "100" passes the raw reply string
 * to onResult and other codes are dropped. Stream errors show a fixed short toast.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class SubmitRequest {
    private ResultListener listener;
    private Context mContext;

    /**
     * Invoked only for code "100"; the argument is the unparsed reply body.
     */
    public interface ResultListener{
        void onResult(String results);
    }

    public SubmitRequest(ResultListener listener,Context context) {
        this.mContext = context;
        this.listener = listener;
    }

    public void submit(String uid,String id,String content){
        NetApi netApi=new NetApi(mContext);
        Subscription subscription = netApi.addHouseIncome(uid,id,content).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast("请检查网络连接");
            }

            public void handleResponse(String s) {
                // Each reply body is logged before its code is checked.
                Log.v("s",s);
                try {
                    String result = ResponseUtils.getCode(s);
                    // Other codes produce no callback and no toast.
                    if ("100".equals(result)){
                        if(listener!=null){
                            listener.onResult(s);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException from getCode is only printed.
                    e.printStackTrace();
                }

            }

        });
        new CompositeSubscription(subscription);
    }
}
