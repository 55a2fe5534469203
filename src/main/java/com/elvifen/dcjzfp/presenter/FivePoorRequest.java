/*
 * Fetches lists of FiveBean people and hands them to a FivePoorView. loadFivePoor asks
 * NetApi.getVillagePrincipals and loadFivePoorList asks getHousePrincipals, each with a page index
 * and uid, and both run the same reply handling on the main thread. Code "100" parses the body
 * with Gson and passes data.list to showFivePoor, "203" clears the saved login and opens
 * LoginActivity, and other codes show the reply message as a toast.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.poormanage.FiveBean;
import com.elvifen.dcjzfp.supportpoor.LoginActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.List;

import org.json.JSONException;

public class FivePoorRequest {
    /**
     * Called without a null check whenever a "100" reply arrives, so it must be set by then.
     */
    private FivePoorView listener;
    private Context mContext;

    public FivePoorRequest(Context context, FivePoorView listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * index is the page; isexit is forwarded to getVillagePrincipals as given.
     */
    public void loadFivePoor(int index,String uid,String isexit){
        NetApi netApi=new NetApi(mContext);
        // observeOn moves the callbacks to the main thread, where the Toasts and view calls must
        // run.
        Subscription subscription = netApi.getVillagePrincipals(index,uid,isexit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are only logged; the view gets no callback and the toast paths are
                // not reached.
                Log.v("err",e.toString());
            }

            public void handleResponse(String s) {

                try {
                    String results= ResponseUtils.getCode(s);
                    if("100".equals(results)){
                        Gson gson=new Gson();
                        FiveBean fiveBean = gson.fromJson(s, FiveBean.class);
                        List<FiveBean.DataBean.FivePoorPerson> list = fiveBean.getData().getList();
                        // The parsed list is passed on with no emptiness check.
                        listener.showFivePoor(list);
                    }else if("203".equals(results)){
                        // The reply message is shown first, the saved login cleared, then
                        // LoginActivity started; the cast requires mContext to be an Activity.
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                        SPDataUtils.getInstance(mContext).clearLogin();
                        ((Activity)mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSONException while reading the code or message is only printed, and
                    // nothing reaches the view.
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }

    /**
     * Same reply handling as loadFivePoor, but info is sent to getHousePrincipals in place of isexit.
     */
    public void loadFivePoorList(int index, String uid, String info){
        NetApi netApi=new NetApi(mContext);
        Subscription subscription = netApi.getHousePrincipals(index,uid,info).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // As above, a stream error is logged and the view is left unchanged.
                Log.v("err",e.toString());
            }

            public void handleResponse(String s) {

                try {
                    String results= ResponseUtils.getCode(s);
                    if("100".equals(results)){
                        Gson gson=new Gson();
                        FiveBean fiveBean = gson.fromJson(s, FiveBean.class);
                        List<FiveBean.DataBean.FivePoorPerson> list = fiveBean.getData().getList();
                        listener.showFivePoor(list);
                    }else if("203".equals(results)){
                        // Identical "203" handling; mContext must again be an Activity for the
                        // cast.
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                        SPDataUtils.getInstance(mContext).clearLogin();
                        ((Activity)mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    }else {
                        Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }
}
