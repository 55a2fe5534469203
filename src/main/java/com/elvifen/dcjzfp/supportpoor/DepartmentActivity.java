/*
 * Shows departments as an expandable two-level list of groups, each holding named departments with
 * ids. initView attaches a DepartExpandAdapter to the shared departments list. initAfterView posts
 * one request and waits for a response whose code is "100". From that reply it makes one
 * DepartLevel0Bean per group, holding one DepartBean per member, and appends each to that list.
 * The title bar's back action only finishes the activity.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.DepartExpandAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.DepartBean;
import com.elvifen.dcjzfp.javabean.DepartLevel0Bean;
import com.elvifen.dcjzfp.javabean.Departmentbean;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 部门选项列表
 */
public class DepartmentActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    RecyclerView mRecycleview;
    private DepartExpandAdapter adapter;//部门adapter
    /**
     * Owned by the adapter from initView onward; items are only appended, so the adapter must be
     * notified after each change.
     */
    private List<MultiItemEntity> departments = new ArrayList<>();//部门list

    @Override
    public void initParams() {
        setContentView(R.layout.activity_department);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
        // The adapter holds this same list instance, so later additions show up after
        // notifyDataSetChanged without handing over a new list.
        adapter = new DepartExpandAdapter(departments, this);
        //部门列表
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("部门选项")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        OkGo.post("https://api.example/Server/Api/liuyan/danweiListForApp")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any other code leaves the list unchanged and shows nothing.
                            if (ResponseUtils.getCode(s).equals("100")) {

                                Departmentbean departmentbean = new Gson().fromJson(s, Departmentbean.class);
                                // Example: a reply with two groups, of three departments and of
                                // one, adds two group rows holding 3 and 1 sub-items.
                                for (int i = 0; i < departmentbean.getData().getList().size(); i++) {
                                    DepartLevel0Bean bean = new DepartLevel0Bean(departmentbean.getData().getList().get(i).getName());
                                    for (int j = 0; j < departmentbean.getData().getList().get(i).getList().size(); j++) {
                                        DepartBean department = new DepartBean(departmentbean.getData().getList().get(i).getList().get(j).getName(), departmentbean.getData().getList().get(i).getList().get(j).getId());
                                        bean.addSubItem(department);
                                    }
                                    departments.add(bean);
                                    // Runs once per group, so the view refreshes after each
                                    // appended group rather than once at the end.
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        } catch (JSONException e) {
                            // A JSONException is only logged; any groups already added stay in the
                            // list.
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mRecycleview through the generated ViewBinder; the field stays null until this
        // runs.
        ButterKnife.bind(this);
    }
}
