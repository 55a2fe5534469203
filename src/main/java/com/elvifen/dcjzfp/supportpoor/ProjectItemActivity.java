/*
 * Lists projects in a paged, searchable XRecyclerView under a header of summary views. Rows come
 * from ProjectItemPresenter and arrive through the ProjectItemView callbacks. Each delivery
 * appends to one shared list: refresh and search clear it and restart from page 1, while load-more
 * raises the page counter after a short delay. The list is set up only when an is_house extra is
 * present, and that same value is sent to the presenter as the project id.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.project.ProjectListAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.presenter.ProjectItemPresenter;
import com.elvifen.dcjzfp.presenter.ProjectItemView;
import com.elvifen.dcjzfp.presenter.VillageListView;
import com.elvifen.dcjzfp.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProjectItemActivity extends BaseActivity  implements ProjectItemView,VillageListView {
    private ProgressDialog progressDialog;
    private View headerView;
    private ProjectListAdapter projectAdapter;
    private String projectId;
    private TextView nameView;
    private TextView timeView;
    private TextView moneyView;
    private TextView countView;
    private TextView describeView;
    private TextView statusView;
    private ImageView statusImage;
    private ProjectItemPresenter projectItemPresenter;
    private CustomSearchView searchView;
    @Bind(R.id.layout_loadinglayout)
    LoadingLayout mLayoutLoadinglayout;
    @Bind(R.id.dynamiac_recycle)
    XRecyclerView projectitemRecy;
    private String status;
    private List<ProjectItemBean.DataBean.ListProjectBean> projectList=new ArrayList<>();
    /**
     * Last page requested. Refresh and every search reset it to 1, and load-more adds one before
     * asking for the next page.
     */
    private int page = 1;
    private String isHouse=null;


    @Override
    public void initParams() {
        setContentView(R.layout.activity_title_xrecycle);
        // The header is inflated without a parent and attached through addHeaderView, so its child
        // views are looked up here on the inflated view.
        headerView =LayoutInflater.from(this).inflate(R.layout.v_projectheadview,null);
        nameView =(TextView)headerView.findViewById(R.id.projectitem_name);
        timeView =(TextView)headerView.findViewById(R.id.projectitem_time);
        moneyView =(TextView)headerView.findViewById(R.id.projectitem_money);
        countView =(TextView)headerView.findViewById(R.id.projectitem_count);
        describeView =(TextView)headerView.findViewById(R.id.projectitem_describe);
        statusView =(TextView)headerView.findViewById(R.id.projectitem_status);
        statusImage =(ImageView)headerView.findViewById(R.id.projectitem_imgback);
        searchView =(CustomSearchView)headerView.findViewById(R.id.customSearchView);

        // Without a non-empty is_house extra, both isHouse and projectId stay null.
        if (EmptyUtils.isNotEmpty(getIntent().getStringExtra("is_house"))){
            isHouse=getIntent().getStringExtra("is_house");
            projectId=isHouse;
        }


    }

    @Override
    public void initListeners() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中，请稍后...");
        projectItemPresenter = new ProjectItemPresenter(ProjectItemActivity.this, ProjectItemActivity.this);
        // The first page is requested before the adapter is built below, so showProjectItems
        // relies on projectAdapter existing by the time results arrive.
        projectItemPresenter.loadProjectItems(projectId,1,"");


        // The adapter, layout manager, header and paging listener are set up only in this branch.
        if (EmptyUtils.isNotEmpty(isHouse)){
            projectAdapter=new ProjectListAdapter(this,R.layout.item_villageprojectall,projectList,isHouse);

            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(ProjectItemActivity.this);
            linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            projectitemRecy.setLayoutManager(linearlayoutmanager);
            projectitemRecy.setRefreshProgressStyle(22);
            projectitemRecy.setLoadingMoreProgressStyle(22);

            projectitemRecy.addHeaderView(headerView);
            //设置下拉刷新和上拉加载的监听
            projectitemRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh empties the list before reloading page 1, so the new rows replace
                    // the old ones instead of being appended by showProjectItems.
                    page = 1;
                    projectList.clear();
                    projectAdapter.notifyDataSetChanged();

                    projectItemPresenter.loadProjectItems(projectId,1,"");

                    // refreshComplete is called right after the request is sent, not when its
                    // results arrive.
                    projectitemRecy.refreshComplete();
                }

                @Override
                public void onLoadMore() {
                    // Load-more waits 300 ms on a Timer thread, then raises page and requests it.
                    // With page at 1, the second load-more asks for page 3.
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            page = page + 1;
                            projectItemPresenter.loadProjectItems(projectId,page,"");

                        }
                    };
                    new Timer().schedule(timerTask, 300);
                }
            });
        }



    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        TitleBarWithUpdate titleBarWithUpdate = new TitleBarWithUpdate(this);
        titleBarWithUpdate.setTitle("项目概况")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProjectItemActivity.this.finish();
                    }
                });


    }

    @Override
    public void initAfterView() {
        projectitemRecy.setAdapter(projectAdapter);

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showProjectItems(List<ProjectItemBean.DataBean.ListProjectBean> list) {
        // Appends without clearing, so callers that want a fresh list clear projectList first, as
        // refresh and search do.
        projectList.addAll(list);

        projectAdapter.notifyDataSetChanged();
        // Ends the load-more indicator after every delivery, including first-page loads.
        projectitemRecy.loadMoreComplete();

        // Maps status "0" to "3" to a label and a status image; any other value leaves the header
        // as it was.
        if ("0".equals(status)) {
            statusView.setText("未开始");
            statusImage.setImageResource(R.mipmap.status_no);
        } else if ("1".equals(status)) {
            statusView.setText("进行中");
            statusImage.setBackgroundResource(R.mipmap.status_wait);
        } else if ("2".equals(status)) {
            statusView.setText("已结束");
            statusImage.setBackgroundResource(R.mipmap.status_done);
        } else if ("3".equals(status)) {
            statusView.setText("将完工");
            statusImage.setBackgroundResource(R.mipmap.status_ing);
        }

        searchView.setHinttext("只能输入村名进行查询");
        searchView.setOnQueryTextListener(new CustomSearchView.QueryTextListener() {
            @Override
            public void onQueryTextSubmit(String query) {
                // Submitting clears the list and requests page 1, filtered by the trimmed query.
                projectList.clear();
                page = 1;
                projectItemPresenter.loadProjectItems(projectId,1,query.trim());
                projectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryTextChange(String newText) {
                // Only a query cleared to blank reloads the unfiltered page 1; any other text
                // waits for submit.
                if (EmptyUtils.isEmpty(newText.trim())){
                    projectList.clear();
                    page = 1;
                    projectAdapter.notifyDataSetChanged();
                    projectItemPresenter.loadProjectItems(projectId,1,newText.trim());
                }

            }
        });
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
    public void showNoNetwork() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void showContent() {
        // Status 0 switches the loading layout to its content view.
        mLayoutLoadinglayout.setStatus(0);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showVillages(List<VillageListbean.Village.VillagesBean> villageList) {

    }

    @Override
    public void showMoreVillages(List<VillageListbean.Village.VillagesBean> villageList) {

    }
}
