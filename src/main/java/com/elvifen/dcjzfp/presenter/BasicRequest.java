/*
 * Loads detail records for a code, type and group filter and passes them to a BasicDetailView with
 * a flag for an empty total. loadBasic asks NetApi for one page and searchBasic for the
 * getAllDetailed list. Both observe on the main thread and feed each reply string into the same
 * reply handling. That handling branches on the reply code: "100" parses the body into BasicBean,
 * "203" clears the stored login and opens LoginActivity, and any other code shows the reply
 * message as a toast.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.List;

import org.json.JSONException;

public class BasicRequest {
    /**
     * Must be non-null when a "100" reply arrives, since handleResponse calls it without a check;
     * only onError checks it.
     */
    private BasicDetailView listener;
    private Context mContext;

    public BasicRequest(Context context, BasicDetailView listener) {
        this.mContext = context;
        this.listener = listener;
    }
    /**
     * page is forwarded to getDetailedList as the page number; typeCode, codeType and group pass
     * through unchanged.
     */
    public void loadBasic(String typeCode, String codeType, String group, int page){
        NetApi netApi=new NetApi(mContext);
        // Replies and errors are delivered on the Android main thread, which the Toast and view
        // calls below rely on.
        Subscription subscription = netApi.getDetailedList(typeCode,codeType,group,page).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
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
                    // The exception's toString() text, class name included, goes straight to the
                    // view.
                    listener.showMessage(e.toString());
                }
            }

            public void handleResponse(String s) {
                try {
                    String results = ResponseUtils.getCode(s);
                    if ("100".equals(results)){
                        Gson gson=new Gson();
                        BasicBean basicBean = gson.fromJson(s, BasicBean.class);
                        List<BasicBean.DataBean.DetailBean> detailBean = basicBean.getData().getDetailBean();
                        // total_num is a string: "0" calls showDetails(list, true), and anything
                        // else, such as "25", calls showDetails(list, false); the list is passed
                        // in both cases.
                        if(basicBean.getData().getTotal_num().equals("0")){
                            listener.showDetails(detailBean,true);
                        }else{
                            listener.showDetails(detailBean,false);
                        }
                    }else if("203".equals(results)){
                        // This branch toasts the message, clears the saved login through
                        // SPDataUtils, then starts LoginActivity; the cast needs the constructor's
                        // Context to be an Activity.
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                        SPDataUtils.getInstance(mContext).clearLogin();
                        ((Activity)mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }

    /**
     * Lists all records (getAllDetailed: page 1, up to 100) of code typeCode, code type codeType and
     * group group. Reply handling matches loadBasic, so no records reach the view with the empty flag set.
     */
    public void searchBasic(String typeCode, String codeType, String group){
        NetApi netApi=new NetApi(mContext);
        // Same observer shape as loadBasic; only the NetApi call differs, and it takes no page.
        Subscription subscription = netApi.getAllDetailed(typeCode,codeType,group).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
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
                    listener.showMessage(e.toString());
                }
            }

            public void handleResponse(String s) {

                try {
                    String results = ResponseUtils.getCode(s);
                    if ("100".equals(results)){
                        Gson gson=new Gson();
                        BasicBean basicBean = gson.fromJson(s, BasicBean.class);
                        List<BasicBean.DataBean.DetailBean> detailBean = basicBean.getData().getDetailBean();
                        if(basicBean.getData().getTotal_num().equals("0")){
                            listener.showDetails(detailBean,true);
                        }else{
                            listener.showDetails(detailBean,false);
                        }
                    }else if("203".equals(results)){
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                        SPDataUtils.getInstance(mContext).clearLogin();
                        ((Activity)mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }
}
