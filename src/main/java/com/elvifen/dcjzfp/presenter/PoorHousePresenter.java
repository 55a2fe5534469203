/*
 * Loads and searches poor households within a group through NetApi and pushes the parsed lists to
 * a HousesView. loadPoorHouses fetches a page and calls showHouses; searchPoorHouses queries by
 * key and calls appendHouses. Both observe on the main thread and branch on the reply code the
 * same way. Code "100" is parsed with Gson into PoorPerson, "203" clears the saved login, starts
 * LoginActivity and finishes the current Activity, and any other code shows a short toast of the
 * server message.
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
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class PoorHousePresenter {
    private Context mContext;
    private HousesView houseView;

    public PoorHousePresenter(Context context, HousesView view){
        this.mContext = context;
        this.houseView = view;
    }
    /*
    扶贫户列表
     */
    public void loadPoorHouses(String group, final int page){
        Subscription subscription = new NetApi(mContext).getHouseList(group,page)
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

                    }

                    public void handleResponse(String o){
                        Log.v("-----","poorlist"+o);
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                // A new Gson is built for each reply, and PoorPerson's data holds
                                // both the house list and total_num.
                                PoorPerson poorPerson = gson.fromJson(o,PoorPerson.class);
                                PoorPerson.DataBean data = poorPerson.getData();
                                if (houseView != null){
                                    // No zero-total check is made on this path, so an empty page
                                    // is handed to the view like any other.
                                    houseView.showHouses(data.getHouse());
                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // mContext must be an Activity, because it is cast before
                                // finish(). Any other Context type throws ClassCastException after
                                // LoginActivity has been started.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                ((Activity)mContext).finish();
                            }else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(o), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A JSONException from ResponseUtils is printed, and no view or login
                            // call follows.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription(subscription);
    }


    /*
        查询贫困户
     */
    public void searchPoorHouses(String group, String key){
        // Unlike loadPoorHouses, replies are not logged, and results go to appendHouses instead of
        // showHouses.
        Subscription subscription = new NetApi(mContext).searchHouse(group,key)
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

                    }

                    public void handleResponse(String o){
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                PoorPerson poorPerson = gson.fromJson(o,PoorPerson.class);
                                PoorPerson.DataBean data = poorPerson.getData();
                                // "0".equals tolerates a null total_num. With total "0" the hint
                                // toast appears even when no view is attached, and appendHouses
                                // still runs with the returned list.
                                if ("0".equals(data.getTotal_num())){
                                    ToastUtils.showShortToast("请正确输入查询条件");
                                }
                                if (houseView != null){
                                    houseView.appendHouses(data.getHouse());
                                }
                            }else if ("203".equals(ResponseUtils.getCode(o))){
                                //重新登录
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // Same relogin steps as loadPoorHouses: clear the login, open
                                // LoginActivity, finish the Activity context.
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                                ((Activity)mContext).finish();
                            }else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(o), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription(subscription);
    }
}
