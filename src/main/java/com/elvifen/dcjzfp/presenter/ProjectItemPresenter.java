/*
 * Loads a page of projects for a group, optionally filtered by a key, through NetApi's
 * getSpecialVillageProjects and drives a ProjectItemView. Loading is shown when the request is
 * subscribed, and each String reply is handled on the main thread. Code "100" is parsed with Gson
 * into ProjectItemBean and shown; any other code is only toasted.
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
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class ProjectItemPresenter {
    private ProjectItemView projectView;
    private Context mContext;

    public ProjectItemPresenter(ProjectItemView projectView, Context mContext){
        this.projectView = projectView;
        this.mContext = mContext;
    }

    public void loadProjectItems(final String group, final int page, final String key){

        Subscription subscription = new NetApi(mContext).getSpecialVillageProjects(group,page,key)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (projectView != null){
                            projectView.showLoading();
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
                        // A failed request is only logged under tag err, and the view receives no
                        // call.
                        Log.v("err",e.toString());
                    }

                    public void handleResponse(String o){
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                ProjectItemBean itemBean = gson.fromJson(o,ProjectItemBean.class);
                                if (projectView != null){
                                    projectView.hideLoading();
                                    // The no-data toast needs both a non-empty key and total_num
                                    // exactly "0", so browsing with a null or empty key never
                                    // shows it.
                                    if (EmptyUtils.isNotEmpty(key) && itemBean.getData().getTotal_num().equals("0")){
                                        ToastUtils.showShortToast("未查询到数据！");
                                    }
                                    // The list is passed and content is shown on every "100"
                                    // reply, including zero results after the toast.
                                    projectView.showProjectItems(itemBean.getData().getList());
                                    projectView.showContent();
                                }
                            }else {
                                // Codes other than "100" only toast the server message; no view
                                // method runs, hideLoading included.
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            // JSON errors from ResponseUtils are printed only.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }
}
