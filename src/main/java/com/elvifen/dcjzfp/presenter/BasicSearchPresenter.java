/*
 * Runs a keyword search over detail records one page at a time and turns the string reply into
 * view updates on the main thread. Code 100 parses the reply with Gson into BasicBean and passes
 * its detail list to the view. Code 203 clears the saved login and replaces the current screen
 * with LoginActivity, and any other code toasts the server message.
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

public class BasicSearchPresenter {
    private Context mContext;
    private BasicDetailView view;

    public BasicSearchPresenter(Context mContext, BasicDetailView view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * keyword and page go unchanged to getDetailedMine; the result always reports canLoadMore as
     * false.
     */
    public void searchDetails(String keyword, int page) {
        Subscription subscription = new NetApi(mContext).getDetailedMine(keyword, page)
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
                        // With a null view, transport errors are dropped silently; otherwise the
                        // exception text is shown.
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
                                SPDataUtils.getInstance(mContext).clearLogin();
                                // The Context must be an Activity, or this cast throws
                                // ClassCastException. Finishing it after starting LoginActivity
                                // closes the search screen.
                                Activity activity = (Activity) mContext;
                                activity.startActivity(new Intent(mContext, LoginActivity.class));
                                activity.finish();
                            } else {
                                Toast.makeText(mContext, ResponseUtils.getMessage(response), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unparseable replies are only logged, so the view keeps whatever it
                            // last showed.
                            e.printStackTrace();
                        }

                    }

                });
        new CompositeSubscription().add(subscription);

    }
}
