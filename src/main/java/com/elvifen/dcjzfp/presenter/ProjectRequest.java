/*
 * Loads the special project list into a ProjectListView, showing loading from subscribe until a
 * reply or error. loadProjects subscribes to NetApi.getSpecialProjectList, calls showLoading on
 * subscribe and handles replies on the main thread. Code "100" passes data.list to showProjects
 * and shows the content; any other code ends loading and toasts the reply message.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class ProjectRequest {
    private ProjectListView listener;
    private Context mContext;

    public ProjectRequest(ProjectListView listener, Context context) {
        this.listener = listener;
        this.mContext = context;
    }

    public void loadProjects(){
        NetApi netApi =new NetApi(mContext);
        // doOnSubscribe triggers showLoading as soon as subscribe() attaches, ahead of any reply.
        Subscription subscription = netApi.getSpecialProjectList().doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if(listener!=null){
                    listener.showLoading();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.v("err",e.toString());
                // An error only ends loading; the list and content calls are skipped.
                if(listener!=null){
                    listener.hideLoading();
                }
            }

            public void handleResponse(String s) {
                try {
                    String result= ResponseUtils.getCode(s);
                    if ("100".equals(result)){
                        Gson gson=new Gson();
                        ProjectBean projectBean = gson.fromJson(s, ProjectBean.class);
                        if(listener!=null){
                            listener.hideLoading();
                            // A "0" total only adds a fixed long toast; the list is still handed
                            // to showProjects and the content shown.
                            if(projectBean.getData().getTotal_num().equals("0")){
                                ToastUtils.showLongToast("未查询到内容");
                            }
                            listener.showProjects(projectBean.getData().getList());
                            listener.showContent();
                        }
                    }else{
                        // Loading is ended before the message toast so the view does not stay in
                        // its loading state.
                        if(listener!=null){
                            listener.hideLoading();
                        }
                        ToastUtils.showShortToast(ResponseUtils.getMessage(s));
                    }
                } catch (JSONException e) {
                    // A JSONException here is only printed, and no view callback runs.
                    e.printStackTrace();
                }
            }
        });
        new CompositeSubscription().add(subscription);
    }
}
