/*
 * Loads one page of special progress plans and passes them to a ProjectPlanView with a flag for an
 * empty total. loadPlans sends uid, page, isworkpers and pic to NetApi.getSpecialProgress and
 * handles each reply on the main thread. Code "100" parses ProjectBean_Plan, "203" clears the
 * saved login and opens LoginActivity, and other codes toast the reply message.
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
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.List;

import org.json.JSONException;

public class ProjectPlanRequest {

    /**
     * Used without a null check on "100" replies, so it must be non-null by then.
     */
    private ProjectPlanView listener;
    private Context mContext;

    public ProjectPlanRequest(Context mContext, ProjectPlanView listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * index is the page; isworkpers and pic are forwarded to getSpecialProgress unchanged.
     */
    public void loadPlans(String uid,int index,String isworkpers,String pic){
        NetApi netApi=new NetApi(mContext);
        Subscription subscription = netApi.getSpecialProgress(uid,index,isworkpers,pic).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            // Stream errors are dropped silently; the view is not told.
            @Override
            public void onError(Throwable e) {

            }

            public void handleResponse(String s) {
                try {
                    String results = ResponseUtils.getCode(s);
                    if ("100".equals(results)){
                        Gson gson=new Gson();
                        ProjectBean_Plan projectBeanPlan = gson.fromJson(s, ProjectBean_Plan.class);
                        List<ProjectBean_Plan.DataBean.DetailBean> list = projectBeanPlan.getData().getList();
                        // total_num is text: "0" gives showPlans(list, true), and any other value,
                        // such as "7", gives showPlans(list, false).
                        if(projectBeanPlan.getData().getTotal_num().equals("0")){
                            listener.showPlans(list, true);
                        }else{
                            listener.showPlans(list, false);
                        }
                    }else if("203".equals(results)){
                        // The message is toasted, the saved login cleared, then LoginActivity
                        // started; mContext must be an Activity for the cast.
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                        SPDataUtils.getInstance(mContext).clearLogin();
                        ((Activity)mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSONException from getCode or getMessage is only printed; the view gets no
                    // call.
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }
}
