/*
 * Sends one form submission identified by person, node and form codes and reports the outcome.
 * Only a reply with code 100 reaches the view, together with the caller's data string. Other codes
 * and transport errors show a toast through the stored Context, and replies are handled on the
 * main thread.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.widget.Toast;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

/**
 * 描述：提交的控制类
 */

public class SubmitPresenter {
    private Context mContext;
    private SubmitView view;

    public SubmitPresenter(Context mContext, SubmitView view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * data is not sent with the request; the observer holds it and hands it to showSubmitResult
     * beside the raw reply.
     */
    public void submit(String person_code, String node_code, String form_code, final String data) {
        Subscription subscription = new NetApi(mContext).editUser(person_code, node_code, form_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed network toast; the view is not told and
                        // gets no result.
                        Toast.makeText(mContext, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    public void handleResponse(String response) {
                        try {
                            if ("100".equals(ResponseUtils.getCode(response))) {
                               view.showSubmitResult(response,data);
                            } else if ("203".equals(ResponseUtils.getCode(response))) {
                                Toast.makeText(mContext, ResponseUtils.getMessage(response),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(response),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }


                });
        new CompositeSubscription().add(subscription);

    }
}
