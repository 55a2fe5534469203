/*
 * Fetches one page of news for a type, status and principal, and moves the view between loading,
 * empty, content and error states. The loading state is set on subscribe, and the reply is handled
 * on the main thread. Code 100 is parsed with Gson into NewsBean, which decides between the empty
 * and content states.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.javabean.NewsBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class NewsPresenter {
    private Context mContext;
    private NewsView view;

    public NewsPresenter(Context mContext, NewsView view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * The argument order differs from getNewsList, which takes status before page, so the values
     * are reordered here.
     */
    public void loadNews(String typeId, int page, int status, String principalId) {
        Subscription subscription = new NetApi()
                .getNewsList(typeId, status, page, principalId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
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
                        if (view != null) {
                            // Transport errors switch the view to its error state without a
                            // message.
                            view.showError();
                        }
                    }

                    public void handleResponse(String response) {
                        try {
                            if ("100".equals(ResponseUtils.getCode(response))) {
                                final NewsBean bean = new com.google.gson.Gson().fromJson(response, NewsBean.class);
                                if (view != null) {
                                    // The total count is compared as the string "0". "0" shows the
                                    // empty state; any other value, such as "12", shows the news
                                    // list and then the content state.
                                    if (bean.getData().getTotal_num().equals("0")) {
                                        view.showEmpty();
                                    } else {
                                        view.showNews(bean.getData().getNews());
                                        view.showContent();
                                    }
                                }
                            } else {
                                // A code other than 100 only toasts the server message; the view
                                // stays in whatever state it was in, including loading.
                                ToastUtils.showShortToast(ResponseUtils.getMessage(response));
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }

                });
        new CompositeSubscription().add(subscription);

    }
}
