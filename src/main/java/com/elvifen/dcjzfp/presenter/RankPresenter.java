/*
 * Loads a page of detailed rankings, optionally by key, through NetApi and drives a RankView
 * through loading, empty, content and error states. Loading is shown on subscription, and replies
 * are handled on the main thread, where each reply's code picks a branch. "100" shows the parsed
 * RankBean; "203" clears the saved login, toasts the server message and opens LoginActivity; any
 * other code toasts the message.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.javabean.RankBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class RankPresenter {
    private Context mContext;
    private RankView rankView;

    public RankPresenter(Context mContext, RankView rankView){
        this.mContext = mContext;
        this.rankView = rankView;
    }


    public void loadRankList(String key,int page){

        Subscription subscription = new NetApi(mContext).getDetailedRanking(key,page)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (rankView != null){
                            rankView.showLoading();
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
                        // The view is used here without a null check, so it must be attached
                        // whenever a request fails.
                        rankView.showError();
                    }

                    public void handleResponse(String o){
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                RankBean bean = gson.fromJson(o,RankBean.class);
                                if (rankView != null){
                                    // Only the exact String "0" counts as empty. Otherwise the
                                    // ranks are passed before showContent, the reverse of
                                    // NoticePresenter's order.
                                    if (bean.getData().getTotal_num().equals("0")){
                                        rankView.showEmpty();
                                    }else {
                                        rankView.showRanks(bean.getData().getList());
                                        rankView.showContent();
                                    }
                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                Toast.makeText(mContext, ResponseUtils.getMessage(o), Toast.LENGTH_SHORT).show();
                                // Unlike the other relogin branches, this one neither casts
                                // mContext to Activity nor finishes it, so any Context works and
                                // the current screen is not closed.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                            }else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(o), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A JSONException from ResponseUtils is printed, and no view call
                            // follows the earlier showLoading.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }
}
