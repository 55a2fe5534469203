/*
 * Loads a page of project records for a group, optionally searched by key, through NetApi's
 * getSpecialDetailProjects and drives a ProjectView through loading, content, empty and error
 * states. Replies are handled on the main thread. Code "100" is parsed with Gson into
 * VillageProjectBean and routed by whether a key was given and whether total_num is "0". Request
 * failures are logged and show the exception text.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class VillageProjectPresenter {
    private ProjectView villageView;
    private Context mContext;

    public VillageProjectPresenter(ProjectView villageView, Context mContext){
        this.villageView = villageView;
        this.mContext = mContext;
    }

    public void loadVillageProjects(final String group, final int page, final String key){

        // showLoading is requested up front. hideLoading follows every reply or failure while a
        // view is attached.
        Subscription subscription = new NetApi(mContext).getSpecialDetailProjects(group,page,key)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (villageView != null){
                            villageView.showLoading();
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
                        // Logs under tag err and shows the exception's toString, which includes
                        // its class name.
                        Log.v("err",e.toString());
                        if (villageView != null){
                            villageView.hideLoading();
                            villageView.showError(e.toString());
                        }
                    }

                    public void handleResponse(String o){
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // total_num is read as a String and compared with "0" in both
                                // branches below.
                                VillageProjectBean bean = gson.fromJson(o,VillageProjectBean.class);
                                if (villageView != null){
                                    villageView.hideLoading();
                                    // EmptyUtils treats null and "" alike, so both count as
                                    // browsing rather than searching.
                                    if (EmptyUtils.isNotEmpty(key)){
                                        // A search with no hits only toasts: neither showProjects
                                        // nor a state call is made, so the view keeps whatever it
                                        // was last given.
                                        if (bean.getData().getTotal_num().equals("0")){
                                            ToastUtils.showShortToast("暂无查询到数据");
                                        }else {
                                            villageView.showProjects(bean.getData().getList());
                                            villageView.showContent();
                                        }
                                    }else {
                                        // Browsing with zero results still passes the list before
                                        // showEmpty. For example, key "" with total "0" gives
                                        // showProjects then showEmpty, while key "x" with total
                                        // "0" gives only the toast.
                                        if (bean.getData().getTotal_num().equals("0")){
                                            villageView.showProjects(bean.getData().getList());
                                            villageView.showEmpty();
                                        }else {
                                            // Any non-zero total, searched or not, ends in
                                            // showProjects followed by showContent.
                                            villageView.showProjects(bean.getData().getList());
                                            villageView.showContent();
                                        }
                                    }

                                }
                            }else {
                                // Every code other than "100", including "203", toasts the
                                // server message.
                                if (villageView != null){
                                    villageView.hideLoading();
                                }
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            // A JSONException from ResponseUtils is only printed, and no view call
                            // follows it.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }
}
