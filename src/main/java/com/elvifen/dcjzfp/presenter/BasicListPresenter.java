/*
 * Loads the detail list from NetApi and routes the string reply by its code on the main thread.
 * Code 100 is parsed with Gson into BasicBean, and its detail list goes to the view. Code 203
 * clears the saved login and opens LoginActivity, and any other code toasts the server message.
 * The stored Context must be an Activity, because the 203 branch casts it.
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

import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.List;

import org.json.JSONException;

public class BasicListPresenter {
    private Context mContext;
    private BasicDetailView view;

    public BasicListPresenter(Context mContext, BasicDetailView view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * pageSize goes straight to getDetailedMineAll. The view is always told there is nothing more
     * to load, because false is passed as canLoadMore.
     */
    public void loadDetails(int pageSize) {
        Subscription subscription = new NetApi(mContext).getDetailedMineAll(pageSize)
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
                        // Transport errors reach the view as the exception's toString text; a null
                        // view skips them.
                        if (view != null) {
                            view.showMessage(e.toString());
                        }
                    }

                    public void handleResponse(String response) {
                        try {
                            if ("100".equals(ResponseUtils.getCode(response))) {
                                BasicBean bean=new com.google.gson.Gson().fromJson(response,BasicBean.class);
                                List<BasicBean.DataBean.DetailBean> detailBeen = bean.getData().getDetailBean();
                                view.showDetails(detailBeen, false);
                            } else if ("203".equals(ResponseUtils.getCode(response))) {
                                Toast.makeText(mContext, ResponseUtils.getMessage(response), Toast.LENGTH_SHORT).show();
                                // The stored login is cleared before the login screen starts. The
                                // current screen stays open beneath it, unlike in
                                // BasicSearchPresenter, which finishes it.
                                SPDataUtils.getInstance(mContext).clearLogin();
                                ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(response), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
        new CompositeSubscription().add(subscription);
    }
}
