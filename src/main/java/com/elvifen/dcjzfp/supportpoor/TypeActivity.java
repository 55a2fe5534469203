/*
 * Screen where the user picks a target type (town, village or household) and opens that type's
 * list screen only when the server reports at least one record. initListeners attaches the click
 * handlers, reads the "roleid" intent extra and loads the stored login data. initView reads
 * roleId, so initListeners must run before it. A click sends a first-page list query with the
 * user's id and access token. The response either shows a no-data toast or opens the matching list
 * activity.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class TypeActivity extends BaseActivity {
    @Bind(R.id.ll_type_town)
    LinearLayout mLlTypeTown;
    @Bind(R.id.ll_type_village)
    LinearLayout mLlTypeVillage;
    @Bind(R.id.ll_type_house)
    LinearLayout mLlTypeHouse;
    private LoginBean.DataBean loginData;
    private String roleId;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_type);
    }

    @Override
    public void initListeners() {
        mLlTypeTown.setOnClickListener(this);
        mLlTypeVillage.setOnClickListener(this);
        mLlTypeHouse.setOnClickListener(this);
        // The intent must carry a "roleid" extra, because initView calls equals on it.
        roleId = getIntent().getStringExtra("roleid");
        // Every request below takes its user_id and access_token from these stored login data.
        loginData = SPDataUtils.getInstance(this).getLoginData();

    }

    @Override
    public void initView() {
        // A role id of "4" hides the town entry and leaves only village and household. Any other
        // value, for example "2", shows it.
        if (roleId.equals("4")) {
            mLlTypeTown.setVisibility(View.GONE);
        } else {
            mLlTypeTown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {
        TitleBarWithUpdate titleBar = new TitleBarWithUpdate(this);
        // The title reads "poverty target type", and the back button closes this screen.
        titleBar.setTitle("贫困对象类型").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onMyClick(View v) {
        // Only the three bound entries are handled here, and any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_type_town:
                checkTownData();
                break;
            case R.id.ll_type_village:
                checkVillageData();
                break;
            case R.id.ll_type_house:
                checkHouseData();
                break;
        }
    }

    //进入乡镇
    private void checkTownData() {
        // Only page 1 is requested, and only its total_num is read, as a check before
        // TownListActivity opens.
        PostRequest townList = OkGo.post("https://server.example/Server/Api/town/lists")
                .params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token())
                .params("page", "1")
                .params("onlymine", "1");
        townList.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Code "100" is parsed for its count and "204" means no data. Any other code
                    // does nothing. A JSONException from reading the code is printed and then
                    // dropped.
                    if ("100".equals(ResponseUtils.getCode(s))) {
                        TownListBean townListBean = new com.google.gson.Gson().fromJson(s, TownListBean.class);
                        // total_num is a string, so only the exact text "0" counts as empty. "3",
                        // for example, opens the list.
                        if (townListBean.getData().getTotal_num().equals("0")) {
                            ToastUtils.showShortToast("无关联乡镇数据");
                        } else {
                            openActivity(TownListActivity.class);
                        }
                    } else if ("204".equals(ResponseUtils.getCode(s))) {
                        ToastUtils.showShortToast("无关联乡镇数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //进入村
    private void checkVillageData() {
        // This is the same check as for towns, against the village list endpoint.
        PostRequest villageList = OkGo.post("https://server.example/Server/Api/village/lists")
                .params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token())
                .params("page", "1")
                .params("onlymine", "1");
        villageList.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if ("100".equals(ResponseUtils.getCode(s))) {
                        VillageListbean villageListbean = new com.google.gson.Gson().fromJson(s, VillageListbean.class);
                        // Village responses hold the count under getVillage rather than getData.
                        if (villageListbean.getVillage().getTotal_num().equals("0")) {
                            ToastUtils.showShortToast("无关联村数据");
                        } else {
                            openActivity(VillageListActivity.class);
                        }
                    } else if ("204".equals(ResponseUtils.getCode(s))) {
                        ToastUtils.showShortToast("无关联村数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //进入户
    private void checkHouseData() {
        // Unlike the town and village queries, this one sends an empty village_code and no
        // onlymine flag.
        PostRequest houseList = OkGo.post("https://server.example/Server/Api/house/lists")
                .params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token())
                .params("village_code", "")
                .params("page", "1");
        houseList.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if ("100".equals(ResponseUtils.getCode(s))) {
                        PoorPerson poorPerson = new com.google.gson.Gson().fromJson(s, PoorPerson.class);
                        // A total_num of "0" shows the no-household toast. Any other count opens
                        // PoorListActivity.
                        if (poorPerson.getData().getTotal_num().equals("0")) {
                            ToastUtils.showShortToast("无关联户数据");
                        } else {
                            openActivity(PoorListActivity.class);
                        }
                    } else if ("204".equals(ResponseUtils.getCode(s))) {
                        ToastUtils.showShortToast("无关联户数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
