/*
 * Loads a page of households from NetApi's getBanqianHouses, optionally filtered by a key, and
 * drives a PoorMoveView. Each String reply is routed through handleResponse on the main thread.
 * Code "100" is parsed with Gson into PoorMoveEntity and shown, and any other code is passed to
 * showError and toasted. A request failure shows the exception text as the error.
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
import com.elvifen.dcjzfp.javabean.PoorMoveEntity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class PoorMovePresenter {
    private PoorMoveView moveView;
    private Context mContext;

    public PoorMovePresenter(PoorMoveView moveView, Context mContext){
        this.moveView = moveView;
        this.mContext = mContext;
    }

    public void loadPoorMoves(final int page, final String key){

        // showLoading is requested before the request. hideLoading follows every reply or failure
        // while a view is attached.
        Subscription subscription = new NetApi(mContext).getBanqianHouses(page,key)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (moveView != null){
                            moveView.showLoading();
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
                        // The exception's toString, its class name plus message, is both logged
                        // and shown to the user.
                        Log.v("err",e.toString());
                        if (moveView != null){
                            moveView.hideLoading();
                            moveView.showError(e.toString());
                        }
                    }

                    public void handleResponse(String o){
                        try {
                            if ("100".equals(ResponseUtils.getCode(o))){
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                PoorMoveEntity moveEntity = gson.fromJson(o,PoorMoveEntity.class);
                                if (moveView != null){
                                    moveView.hideLoading();
                                    // The empty-result hint needs a non-empty key, so a plain page
                                    // load with a null or "" key never toasts. For key "abc" with
                                    // total_num "0", the toast shows and the empty list is still
                                    // passed on.
                                    if (EmptyUtils.isNotEmpty(key) && moveEntity.getData().getTotal_num().equals("0")){
                                        ToastUtils.showShortToast("暂无查询到数据");
                                    }
                                    // showHouses runs before showContent on every "100" reply,
                                    // zero results included. This presenter has no separate empty
                                    // state.
                                    moveView.showHouses(moveEntity.getData().getHouse());
                                    moveView.showContent();
                                }
                            }else {
                                if (moveView != null){
                                    moveView.hideLoading();
                                    moveView.showError(ResponseUtils.getMessage(o));
                                }
                                // The server message is toasted even when no view is attached, and
                                // is also shown through showError when one is.
                                ToastUtils.showShortToast(ResponseUtils.getMessage(o));
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed, so that reply gets neither
                            // hideLoading nor an error call.
                            e.printStackTrace();
                        }
                    }
                });

        new CompositeSubscription().add(subscription);
    }
}
