/*
 * Validates a password change locally, sends it through NetApi and, on success, clears the saved
 * login and returns to LoginActivity. Checks run in a fixed order, so each failure gets its own
 * toast. The loading indicator is shown on subscribe and hidden first in both the reply and error
 * handlers, and replies are read on the main thread. The Context given at construction is kept
 * both as a Context and as an Activity.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class PasswordPresenter {
    private Context mContext;
    private PasswordView view;
    private Activity mActivity;
    public PasswordPresenter(Context mContext,PasswordView view) {
        this.mContext = mContext;
        // Because of this cast, a non-Activity Context fails with ClassCastException at
        // construction rather than later.
        mActivity=(Activity)mContext;
        this.view = view;
    }

    /**
     * Emptiness is checked before equality, so equals never runs on null. Length is then bounded
     * from 6 to 30 inclusive: a 5-character password is rejected, while a 6- or 30-character one
     * passes.
     */
    public void changePassword(String old,String password,String repassword) {
        if (EmptyUtils.isEmpty(old) || EmptyUtils.isEmpty(password)
                || EmptyUtils.isEmpty(repassword)) {
            ToastUtils.showShortToast("新，旧密码不能为空");
        } else if (!password.equals(repassword)) {
            ToastUtils.showShortToast("密码不与新密码一致");
        } else if (password.length() < 6 || password.length() > 30) {
            ToastUtils.showShortToast("密码长度应在6—30位之间");
        } else {
            final Subscription subscription = (new NetApi(mContext).updatePassword(old, password
            ))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (view!=null){
                                view.showLoading();
                            }
                        }
                    })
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
                            view.hideLoading();
                            view.showMessage(e.toString());
                        }

                        public void handleResponse(String response) {
                            view.hideLoading();
                            try {
                                if ("100".equals(ResponseUtils.getCode(response))) {
                                    // The success toast prefixes the server message. The saved
                                    // login is cleared, LoginActivity starts and the current
                                    // Activity finishes.
                                    ToastUtils.showShortToast("修改密码" + ResponseUtils.getMessage(response));
                                    SPDataUtils.getInstance(mContext).clearLogin();
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    mActivity.finish();
                                } else if ("203".equals(ResponseUtils.getCode(response))) {
                                    ToastUtils.showShortToast(ResponseUtils.getMessage(response));
                                    SPDataUtils.getInstance(mContext).clearLogin();
                                    mActivity.startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    ToastUtils.showShortToast(ResponseUtils.getMessage(response));
                                }
                            } catch (JSONException e) {
                                // Unparseable replies are only logged; loading was already hidden
                                // above.
                                e.printStackTrace();
                            }

                        }

                    });
            new CompositeSubscription().add(subscription);
        }
    }
}
