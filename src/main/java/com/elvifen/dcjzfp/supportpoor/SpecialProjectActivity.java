/*
 * Lists the special-fund projects and opens the screen that matches a tapped row's type.
 * initListeners builds the list, its adapter and the click handler. initAfterView asks
 * ProjectRequest to load, and the result arrives in showProjects. The adapter, showProjects and
 * the click handler all use the same projects list, so the row at a given position is always the
 * project the handler reads.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvifen.dcjzfp.adpter.project.ProjectAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean;
import com.elvifen.dcjzfp.presenter.ProjectListView;
import com.elvifen.dcjzfp.presenter.ProjectRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项资金: the special-fund projects; a row opens the project's next screen by its type.
 */
public class SpecialProjectActivity extends BaseActivity implements ProjectListView {

    private RecyclerView mRecyclerView;
    private ProjectAdapter adapter;
    private ProjectRequest request;
    /**
     * The same list object is held by the adapter and read by the click handler. It is changed in
     * place and never reassigned, because a new list would leave the adapter showing the old rows.
     */
    private List<ProjectBean.DataBean.ProjectDataBean> projects = new ArrayList<>();

    @Override
    public void initParams() {
        setContentView(R.layout.activity_special_project);
    }

    @Override
    public void initListeners() {
        mRecyclerView = (RecyclerView) findViewById(R.id.special_project_recycle);
        request = new ProjectRequest(this, this);
        adapter = new ProjectAdapter(this, R.layout.item_special_project, projects);
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes projects, the same list the adapter was built on.
                ProjectBean.DataBean.ProjectDataBean project = projects.get(position);
                Intent intent;
                // "3".equals avoids a null check on the type. Type "3" sends the id as is_house to
                // ProjectItemActivity. Type "2" goes to PoorMoveProjectActivity. Any other type,
                // null included, goes to IndustryProjectActivity. The last two both carry the id
                // as project_id.
                if ("3".equals(project.getType())) {
                    intent = new Intent(SpecialProjectActivity.this, ProjectItemActivity.class);
                    intent.putExtra("is_house", project.getId());
                } else {
                    intent = new Intent(SpecialProjectActivity.this,
                            "2".equals(project.getType()) ? PoorMoveProjectActivity.class : IndustryProjectActivity.class);
                    intent.putExtra("project_id", project.getId());
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("专项资金")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        request.loadProjects();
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
    public void showProjects(List<ProjectBean.DataBean.ProjectDataBean> list) {
        // Clearing and then adding keeps the adapter's list object. For example, a second load of
        // 4 projects replaces the first 6 rather than giving 10.
        projects.clear();
        projects.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContent() {

    }
}
