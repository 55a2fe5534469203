/*
 * Fetches one household's income list through NetApi and passes the answer string to an
 * IncomeListView on the main thread. The presenter keeps the view and context it was built with.
 * Each call creates a fresh NetApi, so every loadIncomeList starts its own request.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.utils.NetApi;

/**
 * Loads the yearly incomes of one household (house/incomeList) and hands the raw answer to the view.
 */
public class IncomeListPresenter {
    private IncomeListView incomeListView;
    private Context mContext;

    public IncomeListPresenter(IncomeListView incomeListView, Context mContext) {
        this.incomeListView = incomeListView;
        this.mContext = mContext;
    }

    public void loadIncomeList(String houseCode) {

        // observeOn moves delivery onto the main thread, so onIncomeListLoaded can update views
        // directly.
        Subscription subscription = new NetApi(mContext).getHouseIncomeList(houseCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        if (incomeListView != null) {
                            // The emitted item is cast to String, so the observable must emit
                            // strings.
                            incomeListView.onIncomeListLoaded((String) o);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        new CompositeSubscription(subscription);
    }

    public interface IncomeListView {
        void onIncomeListLoaded(String response);
    }
}
