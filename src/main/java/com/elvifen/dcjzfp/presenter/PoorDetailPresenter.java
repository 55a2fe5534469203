/*
 * Loads the people of one household by id through NetApi and passes them to a PersonView on the
 * main thread. Only a reply whose code is "100" reaches the view. Other codes, request failures
 * and JSON errors from ResponseUtils make no view call.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class PoorDetailPresenter {
    private PersonView detailView;
    private Context mContext;

    public PoorDetailPresenter(PersonView detailView, Context mContext){
        this.detailView = detailView;
        this.mContext = mContext;
    }

    public void loadPoorDetail(String id){

        Subscription subscription = new NetApi(mContext).getHouseDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted Object is cast to String, so NetApi's observable must
                        // deliver the raw reply body.
                        handleResponse((String)o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResponse(String o){
                        Log.v("s",o);
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                PoorDetailBean detailBean = gson.fromJson(o,PoorDetailBean.class);
                                if (detailView != null){
                                    // The view receives getPerson() from the parsed data. A null
                                    // view is skipped without error.
                                    detailView.showPersons(detailBean.getData().getPerson());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription(subscription);
    }
}
