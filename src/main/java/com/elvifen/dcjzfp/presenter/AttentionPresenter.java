/*
 * Checks connectivity, then sends a follow or unfollow request through NetApi and handles the
 * single string reply on the Android main thread. Both methods follow the same pattern. No request
 * is made when the ping check fails, and a transport error gives the same failure toast as the
 * offline branch. A reply is judged only by its code field. The Context is used to build each
 * NetApi, and the ActionCallback given at construction receives the success text.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

/**
 * Sends follow and unfollow requests. Only success reaches ActionCallback; any other result
 * code shows the server message as a toast.
 */
public class AttentionPresenter {
    private Context mContext;
    private ActionCallback view;

    public AttentionPresenter(Context mContext, ActionCallback view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * objectId and attentionType go unchanged to addFavorite, on a new NetApi built from the
     * stored context.
     */
    public void attention(final String objectId, final String attentionType) {
        if (NetworkUtils.isAvailableByPing()) {
            Subscription subscription = new NetApi(mContext).addFavorite(objectId, attentionType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            // Each emitted item is cast to String, so the stream must deliver the
                            // raw response text; any other type throws ClassCastException here.
                            handleResponse((String) o);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.v("err", e.toString());
                            ToastUtils.showShortToast("关注失败，请检查网络");
                        }

                        public void handleResponse(String response) {
                            try {
                                // The code is compared as the string "100", so a code read as
                                // "100.0" or null falls to the else branch and toasts the server
                                // message.
                                if ("100".equals(ResponseUtils.getCode(response))) {
                                    view.onResult("关注成功");
                                } else {
                                    ToastUtils.showShortToast(ResponseUtils.getMessage(response));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
            new CompositeSubscription().add(subscription);
        } else {
            ToastUtils.showShortToast("关注失败，请检查网络");

        }
    }

    /**
     * Same flow as attention, but only the object id is sent, and success reports a different text
     * through onResult.
     */
    public void cancelAttention(String objectId) {
        if (NetworkUtils.isAvailableByPing()) {
            Subscription subscription = new NetApi(mContext).cancelFavorite(objectId)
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
                            Log.v("err", e.toString());
                            ToastUtils.showShortToast("取消关注失败，请检查网络！");
                        }

                        public void handleResponse(String response) {
                            try {
                                if ("100".equals(ResponseUtils.getCode(response))) {
                                    view.onResult("取消关注成功");
                                } else {
                                    ToastUtils.showShortToast(ResponseUtils.getMessage(response));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
            new CompositeSubscription().add(subscription);

        } else {
            ToastUtils.showShortToast("取消关注失败，请检查网络！");
        }
    }
}
