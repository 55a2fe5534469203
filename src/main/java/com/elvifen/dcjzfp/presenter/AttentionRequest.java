/*
 * Fetches one page of the attention list and steers an AttentionListView through its loading,
 * empty, content, error and no-network states. loadAttention first checks the network, then
 * subscribes to NetApi.getFavoriteList and shows loading at subscribe time. Each reply string
 * reaches handleResponse on the main thread, where the reply code decides between Gson parsing and
 * a message toast.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.AttentionBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class AttentionRequest {
    private AttentionListView listener;
    private Context mContext;

    public AttentionRequest(Context context,AttentionListView listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void loadAttention(int index){
        // The ping check returns before any request is built; when it is false, only showNoNetwork
        // is called.
        if(NetworkUtils.isAvailableByPing()){
            NetApi netApi=new NetApi(mContext);
            // doOnSubscribe runs as subscribe() below attaches, so showLoading comes before any
            // reply or error.
            Subscription subscription = netApi.getFavoriteList(index).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if(listener!=null){
                        listener.showLoading();
                    }
                }
            })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

                @Override
                public void onNext(Object o) {
                    // The raw Observer receives Object; the cast assumes the emitted item is the
                    // reply body as a String.
                    handleResponse((String) o);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.v("err",e.toString());
                    // On a stream error the loading state is closed before the error state is
                    // shown.
                    if(listener!=null){
                        listener.hideLoading();
                        listener.showError();
                    }

                }

                public void handleResponse(String s) {

                    try {
                        String result=ResponseUtils.getCode(s);
                        if ("100".equals(result)){
                            Gson gson=new Gson();
                            AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);
                            if(listener!=null){
                                listener.hideLoading();
                                // nums is compared as text: "0" shows the empty state, while a
                                // value such as "12" hands results to showAttentions and then
                                // shows the content.
                                if(attentionBean.getData().getNums().equals("0")){
                                    listener.showEmpty();
                                }else{
                                    listener.showAttentions(attentionBean.getData().getResults());
                                    listener.showContent();
                                }
                            }
                        }else{
                            ToastUtils.showShortToast(ResponseUtils.getMessage(s));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            new CompositeSubscription().add(subscription);

        }else{
            listener.showNoNetwork();
        }
    }
}
