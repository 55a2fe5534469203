/*
 * Shows the help-type list. On setup it posts the logged-in user's id and token to the getType
 * endpoint, parses the JSON reply with Gson and appends its data entries to helpTypes. The adapter
 * renders those entries in a vertical XRecyclerView with pull-refresh and load-more turned off.
 * The adapter and this activity share the one helpTypes instance, so filling it and notifying the
 * adapter is enough to redraw. The title bar's back button closes the screen.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.HelpTypeAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.HelpTypeEntity;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Help types (帮扶结对). No screen in the tree starts it; CountyActivity, the county-wide screen, is the
 * nearest host and opens it.
 */
public class PoorHelpActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    XRecyclerView mRecycleview;
    /**
     * Handed to HelpTypeAdapter by reference and never cleared in this class, so it only grows.
     */
    private List<HelpTypeEntity.HelpType> helpTypes = new ArrayList<>();
    private HelpTypeAdapter adapter;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_poor_help);
    }


    @Override
    public void initListeners() {
        adapter = new HelpTypeAdapter(this,R.layout.item_poorhelp,helpTypes);
        LoginBean.DataBean loginData = SPDataUtils.getInstance(this).getLoginData();
        PostRequest postRequest = OkGo.post("https://service.example/Server/Api/Principal/getType");
        // Both values come from the stored login data. The empty boolean array only fills the
        // optional flag parameter.
        postRequest.params("user_id",loginData.getUser_id(),new boolean[0]);
        postRequest.params("access_token",loginData.getAccess_token(),new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                HelpTypeEntity entity = gson.fromJson(s, HelpTypeEntity.class);
                List<HelpTypeEntity.HelpType> helpTypesData = entity.getData();
                // Only the success path is handled here. A reply without data leaves the list as
                // it was, but the adapter is still notified.
                if (helpTypesData != null) {
                    helpTypes.addAll(helpTypesData);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setLoadingMoreEnabled(false);
        mRecycleview.setPullRefreshEnabled(false);
        mRecycleview.setAdapter(adapter);

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("帮扶结对").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }


}
