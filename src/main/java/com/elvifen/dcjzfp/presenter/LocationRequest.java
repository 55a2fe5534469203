/*
 * Fetches details for one town or one village and passes the parsed bean to the matching view.
 * Each constructor sets only one of the two listeners, so fetchTown only reaches a TownDetailView
 * and fetchVillage only a VillageView. With the other constructor, the unset listener stays null
 * and the null check drops the reply before parsing. Both methods observe on the main thread and
 * act only on code "100".
 */
package com.elvifen.dcjzfp.presenter;

import android.content.Context;
import android.util.Log;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.TowngetOneBean;
import com.elvifen.dcjzfp.javabean.VillagegetOneBean;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import org.json.JSONException;

public class LocationRequest {
    /**
     * Set only by the (Context, VillageView) constructor; null otherwise.
     */
    private VillageView villageListener;
    private Context mContext;
    /**
     * Set only by the (TownDetailView, Context) constructor; null otherwise.
     */
    private TownDetailView townListener;

    public LocationRequest(Context context,VillageView villageListener){
        this.mContext=context;
        this.villageListener=villageListener;
    }
    /**
     * The swapped parameter order is what tells this overload apart from the village one.
     */
    public LocationRequest(TownDetailView listener, Context context) {
        this.townListener = listener;
        this.mContext = context;
    }

    public void fetchTown(String townid){
        NetApi netApi=new NetApi(mContext);
        Subscription subscription = netApi.getTownDetail(townid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the town view gets nothing.
                Log.i("s",e.toString());

            }

            public void handleResponse(String s) {
                try {
                    String result = ResponseUtils.getCode(s);
                    // Any code other than "100" is ignored, with no toast or callback.
                    if ("100".equals(result)){
                        // Gson parsing happens only when a town view is present.
                        if(townListener!=null){
                            Gson gson=new Gson();
                            TowngetOneBean townInfo = gson.fromJson(s, TowngetOneBean.class);
                            townListener.showTownInfo(townInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        new CompositeSubscription(subscription);
    }

    public void fetchVillage(String villageid){
        NetApi netApi =new NetApi(mContext);
        Subscription subscription = netApi.getVillageDetail(villageid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResponse((String) o);
            }
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                Log.i("s",e.toString());

            }

            public void handleResponse(String s) {
                try {
                    String result=ResponseUtils.getCode(s);
                    // As in fetchTown, other codes are ignored, and parsing waits on a non-null
                    // village view.
                    if ("100".equals(result)){
                        if(villageListener!=null){
                            Gson gson=new Gson();
                            VillagegetOneBean villageInfo = gson.fromJson(s, VillagegetOneBean.class);
                            villageListener.showVillageInfo(villageInfo);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException from getCode is only printed.
                    e.printStackTrace();
                }
            }
        });
        new CompositeSubscription(subscription);
    }
}
