/*
 * Lists towns page by page and searches them by key through NetApi, pushing results to a
 * TownListView on the main thread. loadTowns hands a page to showTowns and reports request
 * failures through showMessage. queryTowns passes matches to showSearchResult and shows a hint
 * when none are found. Both handlers branch alike on the reply code: "100" is parsed with Gson
 * into TownListBean, "203" clears the saved login, opens LoginActivity and finishes the current
 * Activity, and any other code toasts the server message.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class TownPresenter {
    private Context mContext;
    private TownListView townView;

    public TownPresenter(Context context, TownListView view){
        this.mContext = context;
        this.townView = view;
    }

    /*
    页面乡镇数据显示
     */
    public void loadTowns(int page){
        Subscription subscription = new NetApi(mContext).getTownList(page)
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
                        if (townView != null){
                            // The failure text is the exception's toString, its class name and
                            // message.
                            townView.showMessage(e.toString());
                        }
                    }

                    public void handleResponse(String o){
                      // Logs the raw body. queryTowns uses the same tag and prefix, so the two
                      // sources look identical in the log.
                      Log.v("----","====towntlist"+o);
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                TownListBean bean = gson.fromJson(o,TownListBean.class);
                                if (townView != null){
                                    // This path makes no zero-total check, so an empty page is
                                    // handed over like any other.
                                    townView.showTowns(bean.getData().getTowns());
                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // The later cast needs mContext to be an Activity. Another Context
                                // type throws ClassCastException once LoginActivity has been
                                // started.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                ((Activity)mContext).finish();
                            }else {
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }

    public void queryTowns(String key){
        Subscription subscription = new NetApi(mContext).searchTown(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String)o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed search makes no view call and shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResponse(String o){
                        Log.v("----","====towntlist"+o);
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                TownListBean bean = gson.fromJson(o,TownListBean.class);
                                if (townView != null){

                                    // The zero check sits inside the view check, so no hint toasts
                                    // without a view. With total_num "0" the hint appears and
                                    // showSearchResult still receives the list.
                                    if (("0").equals(bean.getData().getTotal_num())){
                                        Toast.makeText(mContext, "请正确输入查询条件", Toast.LENGTH_SHORT).show();
                                    }
                                    townView.showSearchResult(bean.getData().getTowns());
                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // Same relogin steps as loadTowns, with the same Activity
                                // requirement.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                ((Activity)mContext).finish();
                            }else {
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            // JSON errors from ResponseUtils are printed, and nothing else
                            // happens.
                            e.printStackTrace();
                        }
                    }
                });
        new CompositeSubscription().add(subscription);
    }
}
