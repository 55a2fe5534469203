/*
 * Shows a screen that, once its listeners are set up, requests page 1 of help persons from the
 * server with the stored login's token and user id. A reply whose code is "100" is parsed with
 * Gson and its list appended to helpPersons; any other code leaves the list unchanged.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.javabean.HelpBean;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.view.CustomSearchView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class JieduiActivity extends BaseActivity {


    @Bind(R.id.customSearchView)
    CustomSearchView mCustomSearchView;
    @Bind(R.id.recycleview)
    XRecyclerView mRecycleview;
    /**
     * Grows with each successful reply and is never cleared in this class, so calling
     * loadHelpPersons again appends rather than replaces.
     */
    private List<HelpBean.DataBean.HelpPerson> helpPersons = new ArrayList<>();

    @Override
    public void initParams() {
        setContentView(R.layout.activity_help_detalis);
    }

    @Override
    public void initListeners() {
        // Paging starts at 1, so the first request sent is for page 1.
        loadHelpPersons(1);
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

    private void loadHelpPersons(int page) {
        // Login data comes from shared preferences; its token and user id are sent with every
        // request.
        LoginBean.DataBean loginData = SPDataUtils.getInstance(this).getLoginData();
        OkGo.post("https://server.example/Server/Api/principal/lists")
                .params("page", page
                )
                .params("access_token", loginData.getAccess_token())
                .params("user_id", loginData.getUser_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // getCode can throw JSONException, which the catch below only prints,
                            // leaving helpPersons as it was.
                            String flag = ResponseUtils.getCode(s);
                            if (flag.equals("100")) {
                                HelpBean helpBean = new com.google.gson.Gson().fromJson(s, HelpBean.class);
                                helpPersons.addAll(helpBean.getData().getList());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
