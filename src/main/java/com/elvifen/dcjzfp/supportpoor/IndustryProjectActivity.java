/*
 * Lists the sub-projects of one parent project, paged and searchable by project name, and opens a
 * detail screen on tap. initListeners builds the presenter, adapter and list callbacks;
 * initAfterView requests page 1 and attaches the adapter. VillageProjectPresenter answers through
 * showProjects, which appends to the shared projects list and installs the search listener. page
 * and searchKey carry state between refresh, load-more and search, so each reset path sets both
 * before requesting page 1.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.project.VillageProjectAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.presenter.VillageProjectPresenter;
import com.elvifen.dcjzfp.presenter.ProjectView;
import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 子项目列表
 */
public class IndustryProjectActivity extends BaseActivity implements ProjectView {

    @Bind(R.id.villagepro_recy)
    XRecyclerView mVillageXrecycleView;
    @Bind(R.id.mytitle)
    TextView mytitle;
    @Bind(R.id.customSearchView)
    CustomSearchView mCustomSearchView;

    /**
     * Parent id from the project_id extra; every request is scoped to it.
     */
    private String projectId;
    private VillageProjectPresenter presenter;
    private VillageProjectAdapter adapter;
    private ProgressDialog progressDialog;
    private List<VillageProjectBean.DataBean.VillageProject> projects = new ArrayList<VillageProjectBean.DataBean.VillageProject>();
    private int page = 1;//请求的服务器页码
    // the submitted project name, kept for load-more
    private String searchKey = "";

    @Override
    public void initParams() {
        setContentView(R.layout.activity_village_project);
    }


    @Override
    public void initListeners() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中，请稍...");
        projectId = getProjectId();
        // The presenter and adapter made here are used by the first request in initAfterView, so
        // this method has to run before it.
        presenter = new VillageProjectPresenter(this, this);

        adapter = new VillageProjectAdapter(this, R.layout.item_villageprojectlist, projects);
        LinearLayoutManager recylerViewManger = new LinearLayoutManager(this);
        recylerViewManger.setOrientation(OrientationHelper.VERTICAL);
        mVillageXrecycleView.setLayoutManager(recylerViewManger);

        //动画设置
        mVillageXrecycleView.setRefreshProgressStyle(22);
        mVillageXrecycleView.setLoadingMoreProgressStyle(22);
        mVillageXrecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Unlike a search, a pull-to-refresh drops the filter and reloads the unfiltered
                // page 1.
                searchKey = "";
                projects.clear();
                adapter.notifyDataSetChanged();
                presenter.loadVillageProjects(projectId, 1, "");
                mVillageXrecycleView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadVillageProjects(projectId, page, searchKey);
                    }
                };
                Timer timer = new Timer();
                // Fires after 300 ms on the Timer's thread, so the request uses page and searchKey
                // as they are at that moment.
                timer.schedule(task, 300);
            }
        });
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(IndustryProjectActivity.this, ProjectDetailsActivity.class);
                // position is shifted down by one before indexing, so position 1 opens
                // projects.get(0); that project is passed whole as the ProjectVillageBean extra
                // along with its id.
                intent.putExtra("id", projects.get(position - 1).getId());
                intent.putExtra("ProjectVillageBean", projects.get(position - 1));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

    }

    /**
     * Reads the project_id extra; because the method is protected, a subclass can supply the id
     * another way.
     */
    protected String getProjectId() {
        return getIntent().getStringExtra("project_id");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("子项目列表")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        // Requests the first page with no filter; the adapter is attached right after, once the
        // request is under way.
        presenter.loadVillageProjects(projectId, 1, "");
        mVillageXrecycleView.setAdapter(adapter);
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public void showProjects(List<VillageProjectBean.DataBean.VillageProject> data) {
        // Called for each batch, first page or later: it ends the load-more spinner, appends the
        // batch and refreshes the list.
        mVillageXrecycleView.loadMoreComplete();
        projects.addAll(data);
        adapter.notifyDataSetChanged();
        mCustomSearchView.setHinttext("请输入项目名进行查询");
        // The search listener is set only here, so search works only after the first batch
        // arrives, and each later batch sets it again.
        mCustomSearchView.setOnQueryTextListener(new CustomSearchView.QueryTextListener() {
            @Override
            public void onQueryTextSubmit(String Name) {
                projects.clear();
                page = 1;
                // A search always restarts at page 1. The text is kept for load-more; a later
                // refresh runs unfiltered.
                searchKey = Name.trim();
                presenter.loadVillageProjects(projectId, 1, Name.trim());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryTextChange(String Name) {
                // Only a box cleared to blank resets the filter and reloads page 1; other edits
                // wait for submit. Example: "  " trims to "" and triggers the reload.
                if (EmptyUtils.isEmpty(Name.trim())) {
                    projects.clear();
                    page = 1;
                    searchKey = "";
                    presenter.loadVillageProjects(projectId, 1, Name.trim());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The loading, error, empty and completion callbacks are left empty here, so those states show
     * nothing beyond the list itself.
     */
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
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onSearchComplete() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

}
