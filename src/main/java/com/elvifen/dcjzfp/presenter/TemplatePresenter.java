/*
 * Fetches the detailed-project template for a group and year through NetApi and passes the parsed
 * data to a TemplateView on the main thread. Only a reply with code "100" reaches the view, after
 * Gson parses it into TemplataBean. Other codes, request failures and JSON errors from
 * ResponseUtils end without any view call.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.javabean.TemplataBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class TemplatePresenter {
    private TemplateView templateView;
    private Context mContext;

    public TemplatePresenter(TemplateView templateView, Context mContext){
        this.templateView = templateView;
        this.mContext = mContext;
    }

    public void loadTemplate(final String group, final String year){

        Subscription subscription = new NetApi(mContext).getDetailedTemplate(group,year)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted Object is cast to String, so the observable must deliver the
                        // raw reply body.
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
                                TemplataBean templataBean = gson.fromJson(o,TemplataBean.class);
                                if (templateView != null){
                                    // The whole data object goes to the view, and a null view
                                    // skips the call without error.
                                    templateView.showTemplate(templataBean.getData());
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
