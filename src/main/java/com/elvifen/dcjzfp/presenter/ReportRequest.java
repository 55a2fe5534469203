/*
 * Sends a report of uid, numeric type and content through NetApi.getDetailedPrincipals and reports
 * back through ResultListener. Replies arrive on the main thread; only code "100" forwards the raw
 * reply string to onResult, and other codes produce no callback. Stream errors show a fixed short
 * toast.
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

public class ReportRequest {
    private ResultListener listener;
    private Context mContext;

    /**
     * Callback for code "100" replies; it receives the whole reply body, not a parsed value.
     */
    public interface ResultListener{
        void onResult(String results);
    }

    public ReportRequest(ResultListener listener,Context context) {
        this.listener=listener;
        this.mContext=context;
    }

    public void submitReport(String uid,int type,String content){
        NetApi netApi=new NetApi(mContext);
        Subscription subscription = netApi.getDetailedPrincipals(uid,type,content).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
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
                // The full reply body is logged before its code is read.
                Log.v("s",s);
                try {
                    String result = ResponseUtils.getCode(s);
                    // Codes other than "100" fall through with no callback or toast.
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
