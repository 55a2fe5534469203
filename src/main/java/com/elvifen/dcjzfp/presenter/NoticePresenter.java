/*
 * Fetches one page of notices of a given type through NetApi and drives a NoticeView through
 * loading, empty, content or error states. The view is asked to show loading when the request is
 * subscribed. Each String reply then goes to handleResponse on the main thread, which branches on
 * the reply code. "100" is parsed with Gson and shown; "203" clears the saved login and switches
 * to LoginActivity; any other code is toasted. The view may be null on every path except onError.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.javabean.NoticeListBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class NoticePresenter {
    private Context mContext;
    private NoticeView noticeView;

    public NoticePresenter(Context context, NoticeView view){
        this.mContext = context;
        this.noticeView = view;
    }

    public void loadNotices(String type, int page){
        Subscription subscription = new NetApi(mContext).getNoticeList(type,page)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (noticeView != null){
                            noticeView.showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String)o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        noticeView.showError();
                    }

                    public void handleResponse(String o){
                        Log.i("--",o);
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                NoticeListBean bean = gson.fromJson(o,NoticeListBean.class);
                                if (noticeView != null){
                                    // total_num is compared as a String, so only the exact text
                                    // "0" selects the empty state. Any other value switches to
                                    // content and then passes the notice list.
                                    if (bean.getData().getTotal_num().equals("0")){
                                        noticeView.showEmpty();
                                    }else {
                                        noticeView.showContent();
                                        noticeView.showNotices(bean.getData().getNotice());
                                    }

                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // mContext is cast to Activity and finished after LoginActivity
                                // starts, so the presenter must hold an Activity context whenever
                                // a "203" reply can arrive.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                ((Activity)mContext).finish();
                            }else {
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            // A JSONException from reading the code or message is only printed,
                            // and no view call follows the earlier showLoading.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }
}
