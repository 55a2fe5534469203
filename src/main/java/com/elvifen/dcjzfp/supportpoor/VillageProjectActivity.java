package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.project.VillageProjectAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;
import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.presenter.ProjectView;
import com.elvifen.dcjzfp.presenter.VillageProjectPresenter;
import com.elvifen.dcjzfp.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail projects of one village project ("villagedata"), listed as IndustryProjectActivity lists a fund's.
 */
public class VillageProjectActivity extends BaseActivity implements ProjectView {

    private XRecyclerView mVillageXrecycleView;
    private CustomSearchView mCustomSearchView;
    private ProjectItemBean.DataBean.ListProjectBean village;
    private VillageProjectPresenter presenter;
    private VillageProjectAdapter adapter;
    private List<VillageProjectBean.DataBean.VillageProject> projects = new ArrayList<>();
    private int page = 1;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_village_project);
    }

    @Override
    public void initListeners() {
        mVillageXrecycleView = (XRecyclerView) findViewById(R.id.villagepro_recy);
        mCustomSearchView = (CustomSearchView) findViewById(R.id.customSearchView);
        village = (ProjectItemBean.DataBean.ListProjectBean) getIntent().getSerializableExtra("villagedata");
        presenter = new VillageProjectPresenter(this, this);
        adapter = new VillageProjectAdapter(this, R.layout.item_villageprojectlist, projects);
        mVillageXrecycleView.setLayoutManager(new LinearLayoutManager(this));
        mVillageXrecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                projects.clear();
                adapter.notifyDataSetChanged();
                presenter.loadVillageProjects(village.getId(), 1, "");
                mVillageXrecycleView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                presenter.loadVillageProjects(village.getId(), page, "");
            }
        });
        adapter.a(new com.zhy.a.b.b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(VillageProjectActivity.this, ProjectDetailsActivity.class);
                // position 0 is the list's refresh header
                intent.putExtra("id", projects.get(position - 1).getId());
                intent.putExtra("ProjectVillageBean", projects.get(position - 1));
                startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        mCustomSearchView.setHinttext("请输入项目名进行查询");
        mCustomSearchView.setOnQueryTextListener(new CustomSearchView.QueryTextListener() {
            @Override
            public void onQueryTextSubmit(String query) {
                page = 1;
                projects.clear();
                adapter.notifyDataSetChanged();
                presenter.loadVillageProjects(village.getId(), 1, query.trim());
            }

            @Override
            public void onQueryTextChange(String newText) {
                if (EmptyUtils.isEmpty(newText.trim())) {
                    page = 1;
                    projects.clear();
                    adapter.notifyDataSetChanged();
                    presenter.loadVillageProjects(village.getId(), 1, "");
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle(village.getTown_name() + village.getVillage_name())
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        mVillageXrecycleView.setAdapter(adapter);
        presenter.loadVillageProjects(village.getId(), 1, "");
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showProjects(List<VillageProjectBean.DataBean.VillageProject> data) {
        mVillageXrecycleView.loadMoreComplete();
        projects.addAll(data);
        adapter.notifyDataSetChanged();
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
}
