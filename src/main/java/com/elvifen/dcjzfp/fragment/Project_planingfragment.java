/*
 * Shows a paged list of plan entries, in picture and video kinds, for the ID, group and type given
 * to newInstance, and lets a long press delete an entry on the server. Every load goes through
 * presenter.loadPlans, and the results come back to showPlans, which only appends to planList. So
 * each path that reloads from page 1 (pull to refresh, deletion, a checked CheckedFlag event,
 * first display) clears planList and resets page first. The adapter is given planList, so the
 * screen changes when planList changes and notifyDataSetChanged is called. EventBus registration
 * in initListeners is paired with unregistering in onDestroyView.
 */
package com.elvifen.dcjzfp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dou361.dialogui.listener.DialogUIListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.project.PicItemDelagate;
import com.elvifen.dcjzfp.adpter.project.VideoItemDelagate;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;
import com.elvifen.dcjzfp.model.CheckedFlag;
import com.elvifen.dcjzfp.presenter.ProjectPlanRequest;
import com.elvifen.dcjzfp.presenter.ProjectPlanView;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class Project_planingfragment extends BaseFrgment implements ProjectPlanView {


    @Bind(R.id.recycle_layout)
    XRecyclerView proXrecycle;

    @Bind(R.id.layout_loadinglayout)
    LoadingLayout mLayoutLoadinglayout;
    /**
     * Read from the arguments Bundle in initListeners and sent unchanged with every loadPlans
     * call.
     */
    private String newId, group, type;
    private ProjectPlanRequest presenter;
    private List<ProjectBean_Plan.DataBean.DetailBean> planList = new ArrayList<>();
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter<ProjectBean_Plan.DataBean.DetailBean> adapter;
    /**
     * The page last requested; it is reset to 1 whenever the list is reloaded and raised by one
     * for each load-more.
     */
    private int page = 1;

    /**
     * Stores the three values under the keys newid, group and type, which initListeners reads
     * back, so the keys must match on both sides.
     */
    public static Project_planingfragment newInstance(String key, String group, String type) {
        Project_planingfragment fg = new Project_planingfragment();
        Bundle bd = new Bundle();
        bd.putString("newid", key);
        bd.putString("group", group);
        bd.putString("type", type);
        fg.setArguments(bd);
        return fg;
    }


    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.layout_onlyrecycleview, container, false);
    }

    @Override
    public void initListeners() {
        group = getArguments().getString("group");
        type = getArguments().getString("type");
        // The adapter is given planList, and the list is updated on screen by changing planList
        // and then calling notifyDataSetChanged; the two delegates render picture and video rows.
        adapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<>(getContext(), planList);
        adapter.addItemViewDelegate(new PicItemDelagate(getContext()));
        adapter.addItemViewDelegate(new VideoItemDelagate(getContext()));
        newId = getArguments().getString("newid");
        presenter = new ProjectPlanRequest(getContext(), this);
        LinearLayoutManager lm = new LinearLayoutManager(this.getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // Registered here and unregistered in onDestroyView, so CheckedFlag events reach
        // onEventMainThread between these two points.
        EventBus.getDefault().register(this);
        proXrecycle.setLayoutManager(lm);
        proXrecycle.setRefreshProgressStyle(22);
        proXrecycle.setLoadingMoreProgressStyle(22);
        proXrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request matters because showPlans appends; without it, page
                // 1 would be added after the old entries.
                page = 1;
                planList.clear();
                adapter.notifyDataSetChanged();
                presenter.loadPlans(newId, 1, group, type);
                // refreshComplete runs right after the request is started, not when its result
                // arrives.
                proXrecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so after the first page the first
                // load-more asks for page 2.
                page++;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadPlans(newId, page, group, type);
                    }
                };
                // The request runs on the new Timer's own thread about 300 ms later and reads page
                // at that moment.
                Timer timer = new Timer();
                timer.schedule(task, 300);

            }
        });

    }


    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {
        // First display starts from page 1 with an empty list, and the adapter is attached after
        // the request is started.
        page = 1;
        planList.clear();
        presenter.loadPlans(newId, 1, group, type);
        proXrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            }

            // Long press asks for confirmation, then removes the entry on the server and reloads the first page
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                com.dou361.dialogui.b_2.a(getContext(), "删除", "您确定要删除此条项目", new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        LoginBean.DataBean bean = SPDataUtils.getInstance(getContext()).getLoginData();
                        // planList is indexed at position - 1, so the row reported at position 1
                        // deletes planList.get(0). The body carries that entry's ID and the user
                        // ID and token from the saved login data, with type fixed at 3.
                        PostRequest request = OkGo.post("https://api.example/Server/Api/special/removeProgress")
                                .tag(this)
                                .params("id", planList.get(position - 1).getId(), new boolean[0])
                                .params("user_id", bean.getUser_id() + "", new boolean[0])
                                .params("user_token", bean.getAccess_token(), new boolean[0])
                                .params("type", "3", new boolean[0]);
                        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    // A code of 100 counts as success: the list is emptied and
                                    // page 1 is fetched again so the removed entry disappears. Any
                                    // other code only shows the server's message.
                                    if ("100".equals(ResponseUtils.getCode(s))) {
                                       Toast.makeText(getContext(), "删除" + ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                                        planList.clear();
                                        adapter.notifyDataSetChanged();
                                        page = 1;
                                        presenter.loadPlans(newId, 1, group, type);
                                    } else {
                                        Toast.makeText(getContext(), ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(CheckedFlag checkedFlag) {
        // Only a CheckedFlag whose getChecked is true triggers a reload from page 1; false is
        // ignored.
        if (checkedFlag.getChecked()) {
            planList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            presenter.loadPlans(newId, 1, group, type);
        }
    }

    @Override
    public void showPlans(List<ProjectBean_Plan.DataBean.DetailBean> plans, boolean empty) {
        // Appends the page rather than replacing the list, which is why the reload paths clear
        // planList first. The empty flag picks status 1, otherwise 0, and loadMoreComplete ends
        // the list's load-more state.
        planList.addAll(plans);
        adapter.notifyDataSetChanged();
        if (empty) {
            mLayoutLoadinglayout.setStatus(1);
        } else {
            mLayoutLoadinglayout.setStatus(0);
        }
        proXrecycle.loadMoreComplete();
    }


}
