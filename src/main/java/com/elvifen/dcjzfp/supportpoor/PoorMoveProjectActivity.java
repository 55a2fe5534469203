/*
 * Lists relocation households page by page and lets the user filter them by householder name.
 * PoorMovePresenter loads a page for a page number and search key, then calls showHouses, which
 * appends to the houses list shared with PoorMoveAdapter. Refresh, submitting a search and
 * clearing the search box each empty the list and ask for page 1. Load-more asks for page+1 with
 * the last submitted key. Tapping a row opens PoorMoveDetailsActivity with that row's code as the
 * "id" extra.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.PoorMoveAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.presenter.PoorMovePresenter;
import com.elvifen.dcjzfp.presenter.PoorMoveView;
import com.elvifen.dcjzfp.javabean.PoorMoveEntity;
import com.elvifen.dcjzfp.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PoorMoveProjectActivity extends BaseActivity implements PoorMoveView {


    @Bind(R.id.villagepro_recy)
    XRecyclerView mVillageXrecycleView;
    /**
     * Shared with PoorMoveAdapter by reference; every load fills this instance, and item clicks
     * read from it.
     */
    private List<PoorMoveEntity.DataBean.HouseBean> houses = new ArrayList<>();
    private PoorMoveAdapter adapter;
    //控制页码
    private int page = 1;
    // the submitted householder name, kept for load-more
    private String searchKey = "";
    private ProgressDialog progressDialog;
    private PoorMovePresenter presenter;
    @Bind(R.id.customSearchView)
    CustomSearchView mCustomSearchView;

    private String projectId;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_village_project);
    }

    @Override
    public void initListeners() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中，请稍...");
        projectId = getIntent().getStringExtra("project_id");
        presenter = new PoorMovePresenter(this, this);
        adapter = new PoorMoveAdapter(this, R.layout.item_poormove, houses);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mVillageXrecycleView.setLayoutManager(manager);
        mVillageXrecycleView.setRefreshProgressStyle(22);
        mVillageXrecycleView.setLoadingMoreProgressStyle(22);
        mVillageXrecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh drops any search, and the key is reset so later load-more pages are
                // unfiltered too.
                houses.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                searchKey = "";
                presenter.loadPoorMoves(1, "");
                mVillageXrecycleView.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                // page is raised at once on the calling thread. The request itself runs 300 ms
                // later on the Timer's own thread, not the UI thread, with whatever searchKey
                // holds then. For example, from page 1 the task asks for page 2.
                page = page + 1;
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadPoorMoves(page, searchKey);
                    }
                };
                new Timer().schedule(timerTask, 300);
            }
        });
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(PoorMoveProjectActivity.this, PoorMoveDetailsActivity.class);
                // the list has a header row, so the data index is one less
                PoorMoveEntity.DataBean.HouseBean houseBean = houses.get(position - 1);
                intent.putExtra("id", houseBean.getCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("扶贫搬迁列表").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initAfterView() {
        // The first, unfiltered page is requested before the adapter is attached.
        presenter.loadPoorMoves(1, "");
        mVillageXrecycleView.setAdapter(adapter);

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearchEnd() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @Bind fields from the activity's views, so the layout must
        // already be set.
        ButterKnife.bind(this);

    }

    /**
     * Appends rather than replaces, since every page-1 request in this class is preceded by
     * clearing the list.
     */
    @Override
    public void showHouses(List<PoorMoveEntity.DataBean.HouseBean> houses) {
        mVillageXrecycleView.loadMoreComplete();
        this.houses.addAll(houses);
        adapter.notifyDataSetChanged();
        // The hint and query listener are assigned here on each result, so the search box reacts
        // only after the first result has arrived.
        mCustomSearchView.setHinttext("请输入户主名进行查询");
        mCustomSearchView.setOnQueryTextListener(new CustomSearchView.QueryTextListener() {
            // For example, submitting "  abc " clears the list, sets searchKey to "abc" and
            // requests page 1 for "abc". Notifying after issuing the request shows the emptied
            // list until results come back.
            @Override
            public void onQueryTextSubmit(String s) {
                //1.清空数据源
                PoorMoveProjectActivity.this.houses.clear();
                page = 1;
                searchKey = s.trim();
                //2.请求服务器
                presenter.loadPoorMoves(1,s.trim());
                //3.刷新
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryTextChange(String s) {
                // Only an empty or all-space box does anything: it drops the filter and reloads
                // the first unfiltered page. Typing a name waits for submit.
                if (EmptyUtils.isEmpty(s.trim())){
                    PoorMoveProjectActivity.this.houses.clear();
                    page = 1;
                    searchKey = "";
                    //2.请求服务器
                    presenter.loadPoorMoves(1,s.trim());
                    //3.刷新
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }
}
