/*
 * Shows a paged list of detail entries for one code and group, topped by a header row whose text
 * comes from a separate house-detail request. newInstance stores code and group as arguments.
 * inflateContentView reads them back, and initListeners then uses them for the first page request
 * through BasicRequest, so it depends on that read having run first. Results come back through
 * showDetails, which appends to the shared items list behind the adapter. Refresh, a confirmed
 * long-click delete and a checked CheckedFlag event all clear items and reset page to 1 before
 * reloading, while load-more raises page and asks for the next one.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.poorinfo.DetailItemDelegate;
import com.elvifen.dcjzfp.adpter.poorinfo.ProjectPlanVideoItem;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.model.CheckedFlag;
import com.elvifen.dcjzfp.presenter.BasicDetailView;
import com.elvifen.dcjzfp.presenter.BasicRequest;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class SmallHeartFragment extends BaseFrgment implements BasicDetailView {


    @Bind(R.id.recycle_layout)
    XRecyclerView basicRecycle;
    @Bind(R.id.layout_loadinglayout)
    LoadingLayout mLayoutLoadinglayout;
    /**
     * Draws each entry through whichever of the two delegates added in initView takes it, reading
     * from the items list.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean> adapter;
    private String code;
    private String group;
    private BasicRequest presenter;
    private View headerView;
    private TextView weixinyuanView;

    /**
     * The adapter's backing list, changed in place so the adapter sees every change. Each clear or
     * append is followed by notifyDataSetChanged.
     */
    private ArrayList<BasicBean.DataBean.DetailBean> items = new ArrayList<>();
    /**
     * The last page requested. Reloads set it to 1 and onLoadMore raises it before asking for the
     * next page.
     */
    private int page = 1;

    /**
     * Puts code and group in the arguments bundle so inflateContentView can read them when the
     * fragment builds its view.
     */
    public static SmallHeartFragment newInstance(String code, String group) {
        SmallHeartFragment fragment = new SmallHeartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("group", group);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        Bundle args = getArguments();

        // getArguments is only non-null when the fragment was created through newInstance or given
        // arguments some other way.
        code = args.getString("code");
        group = args.getString("group");

        // Passes false whatever attachToRoot says, so the inflated layout itself is returned for
        // the fragment to host.
        return inflater.inflate(R.layout.layout_onlyrecycleview, container, false);
    }

    @Override
    public void initListeners() {
        // Needed for onEventMainThread to receive CheckedFlag events. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        presenter = new BasicRequest(getContext(), this);
        presenter.loadBasic(code, "4", group, 1);
    }

    @Override
    public void initView() {
        adapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean>(getContext(), items);
        adapter.addItemViewDelegate(new DetailItemDelegate(getContext(), "41",true));
        adapter.addItemViewDelegate(new ProjectPlanVideoItem(getContext(), "41",true));
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            // Returning false for role 2 leaves the long press unconsumed and shows no dialog.
            // Every other role gets the confirmation dialog and true.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // users with role 2 may not delete entries
                if (2==SPDataUtils.getInstance(getContext()).getLoginData().getRole_id()){
                    return false;
                }else {
                    com.dou361.dialogui.b_2.a(getContext(), "删除", "您确定要删除此项目？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            // Maps the adapter position to a list index by subtracting the two
                            // header rows: a long press at position 5 removes items.get(3).
                            final LoginBean.DataBean loginData = SPDataUtils.getInstance(getContext()).getLoginData();
                            // the list position is offset by the two header rows
                            OkGo.post("https://server.example/Server/Api/detailed/remove").tag(this)
                                    .params("id", items.get(position - 2).getId(), new boolean[0])
                                    .params("user_id", loginData.getUser_id() + "", new boolean[0])
                                    .params("access_token", loginData.getAccess_token(), new boolean[0]).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {

                                    try {
                                        // On code "100" the list is rebuilt from page 1 so the
                                        // removed entry disappears. Any other code only shows the
                                        // server's message. A response that getCode cannot parse
                                        // is printed and otherwise ignored.
                                        if ("100".equals(ResponseUtils.getCode(s))) {

                                            Toast.makeText(getContext(), "删除" + ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                                            items.clear();
                                            adapter.notifyDataSetChanged();
                                            page = 1;
                                            presenter.loadBasic(code, "4", group, 1);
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
                }
                return true;
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        basicRecycle.setLayoutManager(manager);
        basicRecycle.setRefreshProgressStyle(24);
        basicRecycle.setLoadingMoreProgressStyle(1);
        basicRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadBasic(code, "4", group, 1);
                basicRecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the delayed task runs, so a list on page 1 asks for page 2
                // about 300 ms later. The task runs on the Timer's own thread, not the UI thread.
                page++;
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadBasic(code, "4", group, page);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(timerTask, 300);
                // Ends the load-more indicator before the delayed request has even been sent.
                basicRecycle.loadMoreComplete();

            }
        });

    }

    @Override
    public void initAfterView() {
        // Inflated with no parent because XRecyclerView adds it as a header below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.xinyuanheadt, null);
        weixinyuanView = ButterKnife.findById(headerView, R.id.tv_xinyuan);
        final LoginBean.DataBean loginData = SPDataUtils.getInstance(getContext()).getLoginData();
        // Fills the header text from the house detail for this code. An empty value or any
        // exception, including a parse failure or missing data, shows the fallback text. On a
        // failed request the text is not set.
        OkGo.post("https://server.example/Server/Api/house/detail")
                .params("user_id",loginData.getUser_id(),new boolean[0])
                .params("access_token",loginData.getAccess_token(),new boolean[0])
                .params("code",code,new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PoorDetailBean.DataBean.InfoBean info = new Gson().fromJson(s, PoorDetailBean.class).getData().getInfo();
                    if (EmptyUtils.isEmpty(info.getWeixinyuan())){
                        weixinyuanView.setText("暂未设置微心愿");
                    }else {
                        weixinyuanView.setText(info.getWeixinyuan());
                    }

                }catch (Exception e) {
                    weixinyuanView.setText("暂未设置微心愿");
                }

            }
        });
        // The header is added before the adapter is set.
        basicRecycle.addHeaderView(headerView);
        basicRecycle.setAdapter(adapter);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Appends rather than replaces, so every reload path clears items first. The empty flag is
     * ignored, and status 0 is passed to the loading layout unchanged.
     */
    @Override
    public void showDetails(List<BasicBean.DataBean.DetailBean> details, boolean empty) {
        Log.v("deta", details.toString());
        mLayoutLoadinglayout.setStatus(0);
        items.addAll(details);
        adapter.notifyDataSetChanged();
    }

    /**
     * These view callbacks do nothing here: the list only reacts to data delivered through
     * showDetails.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and ends the EventBus registration made in initListeners.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(CheckedFlag checkedFlag) {
        // Only a checked flag reloads the list from page 1. An unchecked one is ignored.
        if (checkedFlag.getChecked()) {
            items.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            presenter.loadBasic(code, "4", group, page);
        }
    }
}
