/*
 * Shows the signed-in user's pairing list. It posts the stored user id and token to the getHelpObj
 * endpoint, parses the reply with Gson into PricipalEntity, and refills one list that the adapter
 * renders. The LoadingLayout shows the result state, and its reload hook repeats the request when
 * a ping succeeds. Tapping a row opens a village or household detail screen, chosen by the row's
 * class value.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.PrincipalAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.PricipalEntity;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class PrincipalActivity extends BaseActivity {
    private PrincipalAdapter principalAdapter;
    @Bind(R.id.dynamiac_recycle)
    XRecyclerView mDynamiacRecycle;
    @Bind(R.id.layout_loadinglayout)
    LoadingLayout mLayoutLoadinglayout;
    /**
     * Backing list passed to the adapter and read by the click handler; loadPrincipals clears and
     * refills this instance in place and never reassigns it.
     */
    private List<PricipalEntity.PricipalBean> principalList = new ArrayList<>();

    @Override
    public void initParams() {
        setContentView(R.layout.activity_title_xrecycle);
    }

    @Override
    public void initListeners() {
        TitleBarWithUpdate titleBarWithUpdate =new TitleBarWithUpdate(this);
        titleBarWithUpdate.setTitle("结对列表")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // The request is sent before the adapter is built on the next line, so onSuccess relies on
        // principalAdapter being set by the time the response arrives.
        loadPrincipals();
        principalAdapter =new PrincipalAdapter(this,R.layout.item_principal,principalList);

        mLayoutLoadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries only when a ping reaches the network; otherwise it shows a no-network
                // toast and leaves the layout state as it is.
                if (NetworkUtils.isAvailableByPing()){
                    loadPrincipals();
                }else{
                    ToastUtils.showShortToast("无网络连接！");
                }
            }
        });

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mDynamiacRecycle.setLayoutManager(linearlayoutmanager);
        // Pull-to-refresh and paging are both off, so the list is reloaded only through the
        // loading layout's reload action.
        mDynamiacRecycle.setLoadingMoreEnabled(false);
        mDynamiacRecycle.setPullRefreshEnabled(false);
        mDynamiacRecycle.setAdapter(principalAdapter);
        principalAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is one past the list index: position 1 reads
                // principalList.get(0).
                PricipalEntity.PricipalBean bean= principalList.get(position-1);
                // Class "1" opens the village detail with the village code and "2" opens the
                // household detail with the house code; any other value does nothing. Both screens
                // get scanTag "yes".
                if (bean.getClassX().equals("1")){//1为村
                    Intent intent =new Intent(PrincipalActivity.this,VillgeDetailActivity.class);
                    intent.putExtra("code",bean.getVillage_code());
                    intent.putExtra("scanTag","yes");
                    startActivity(intent);
                }else if (bean.getClassX().equals("2")){//2为户
                    Intent intent =new Intent(PrincipalActivity.this,PoorListDetailActivity.class);
                    intent.putExtra("housecode",bean.getHouse_code());
                    intent.putExtra("scanTag","yes");
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }


    private void loadPrincipals(){
        LoginBean.DataBean userinfo = SPDataUtils.getInstance(PrincipalActivity.this).getLoginData();

        // user_id and id both carry the logged-in user's id, and access_token comes from the same
        // stored login record.
        PostRequest postRequest = OkGo.post("https://backend.example/Server/Api/principal/getHelpObj")
                .params("user_id", userinfo.getUser_id())
                .params("access_token", userinfo.getAccess_token())
                .params("id", userinfo.getUser_id());

        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Status 2 marks a failed request, separate from 1 for an empty result and 0 for
                // content.
                mLayoutLoadinglayout.setStatus(2);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Only code "100" updates the screen. Any other code, or a JSONException from
                    // ResponseUtils.getCode, leaves the list and the layout state unchanged.
                    if ("100".equals(ResponseUtils.getCode(s))) {
                       PricipalEntity pricipalEntity = new Gson().fromJson(s,PricipalEntity.class);

                        // An empty result sets status 1 but still clears the list below, so rows
                        // from an earlier load go away.
                        if (pricipalEntity.getData().size()==0){
                            mLayoutLoadinglayout.setStatus(1);
                        }else {
                            mLayoutLoadinglayout.setStatus(0);
                        }
                        principalList.clear();
                        principalList.addAll(pricipalEntity.getData());
                        principalAdapter.notifyDataSetChanged();


                    }
                } catch (JSONException e) {

                }
            }
        });

    }
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the bound views in the current content view, so the fields stay
        // null until this runs after a layout has been set.
        ButterKnife.bind(this);
    }
}
