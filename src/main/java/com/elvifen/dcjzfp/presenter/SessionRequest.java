/*
 * Checks the stored session with NetApi.tokenLogin and clears the saved login when the reply code
 * is not "100". verifySession subscribes directly. handleResponse does nothing for "100"; for any
 * other code it clears the login, then passes the reply message to TokenView.onTokenMessage.
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import org.json.JSONException;

public class SessionRequest {

    private TokenView listener;
    private Context mContext;

    public SessionRequest(TokenView listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }

    public void verifySession(){
        NetApi netApi=new NetApi(mContext);
        // Unlike most requests here, this chain adds no observeOn(AndroidSchedulers.mainThread())
        // stage before the handler.
        Subscription subscription = netApi.tokenLogin().subscribe(new Observer() {

            @Override
            public void onNext(Object o) {
                // With no observeOn stage, this handler and the TokenView callback run on
                // whichever thread tokenLogin emits on.
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so a failed call leaves the saved login untouched.
            @Override
            public void onError(Throwable e) {

            }

            public void handleResponse(String s) {
                try {
                    String results= ResponseUtils.getCode(s);
                    if(!"100".equals(results)){
                        // The login is cleared before the listener is told, and even when the
                        // listener is null.
                        SPDataUtils.getInstance(mContext).clearLogin();
                        if(listener!=null){
                            listener.onTokenMessage(ResponseUtils.getMessage(s));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        new CompositeSubscription().add(subscription);
    }
}
