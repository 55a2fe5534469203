/*
 * Fetches village lists for a uid, page by page or by keyword search, and passes them to a
 * VillageListView. queryVillages calls NetApi.getVillageList and hands the villages to
 * showVillages; searchVillages calls searchVillage and hands them to showMoreVillages. Both handle
 * replies on the main thread: "100" parses VillageListbean, "203" clears the saved login, starts
 * LoginActivity and finishes the current Activity, and other codes toast the reply message.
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
import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class VillageListRequest {
    private VillageListView listener;
    private Context mContext;

    public VillageListRequest(VillageListView listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }

    public void queryVillages(int index,String uid){
        NetApi netApi =new NetApi(mContext);
        // observeOn puts the callbacks on the main thread, which the Toasts and the Activity calls
        // require.
        Subscription subscription = netApi.getVillageList(index,uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                if(listener!=null){
                    // The exception's toString() text, class name included, is what the view
                    // displays.
                    listener.showError(e.toString());
                }
            }

            public void handleResponse(String s) {
                // Each page reply body is logged before parsing.
                Log.v("ssss",s);
                try {
                    String result=ResponseUtils.getCode(s);
                    if ("100".equals(result)){
                        Gson gson=new Gson();
                        VillageListbean villageList = gson.fromJson(s, VillageListbean.class);
                        if(listener!=null){
                            // There is no total check here, unlike searchVillages; the parsed
                            // villages go straight to showVillages.
                            listener.showVillages(villageList.getVillage().getVillages());
                        }
                    }else if("203".equals(result)){
                        // The login is cleared first, then LoginActivity is started from mContext
                        // and the current screen finished; the cast requires mContext to be an
                        // Activity.
                        SPDataUtils.getInstance(mContext).clearLogin();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity)mContext).finish();
                    }else{
                        // Other codes only toast the reply message; the list view is not called.
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSONException here is only printed, and no view callback runs.
                    e.printStackTrace();
                }

            }
        });

        new CompositeSubscription().add(subscription);
    }

    public void searchVillages(String keywords,String uid){
        NetApi netApi=new NetApi(mContext);
        // Search results use the same reply codes but end in showMoreVillages instead of
        // showVillages.
        Subscription subscription = netApi.searchVillage(keywords,uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(listener!=null){
                    // Search errors reach the same showError as page errors.
                    listener.showError(e.toString());
                }
            }

            public void handleResponse(String s) {
                try {
                    String result=ResponseUtils.getCode(s);
                    if ("100".equals(result)){
                        Gson gson=new Gson();
                        VillageListbean villageList = gson.fromJson(s, VillageListbean.class);
                        if(listener!=null){
                            // total_num is a string, and the literal-first equals also copes with
                            // null. A "0" total only adds a toast; the list is still passed to
                            // showMoreVillages.
                            if("0".equals(villageList.getVillage().getTotal_num())){
                                ToastUtils.showShortToast("请正确输入查询条件");
                            }
                            listener.showMoreVillages(villageList.getVillage().getVillages());
                        }
                    }else if("203".equals(result)){
                        // Same "203" sequence as queryVillages, with the same Activity
                        // requirement.
                        SPDataUtils.getInstance(mContext).clearLogin();
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity)mContext).finish();
                    }else{
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // As above, a JSONException is printed and the view gets nothing.
                    e.printStackTrace();
                }

            }
        });

        new CompositeSubscription().add(subscription);
    }



 

}
