/*
 * Shows a paged list of towns in a pull-to-refresh, load-more list and opens a town search screen
 * from the search button. The page counter starts at 1: initAfterView requests the first page,
 * load-more increments it after a short delay, and refresh resets it to 1 after clearing the list.
 * TownPresenter returns results through the TownListView callbacks, where showTowns appends a page
 * and showSearchResult replaces the whole list.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.town.TownAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.presenter.TownListView;
import com.elvifen.dcjzfp.presenter.TownPresenter;

import java.util.ArrayList;
import java.util.List;

public class TownListActivity extends BaseActivity implements TownListView{
     @Bind(R.id.recycle_acitity)
    XRecyclerView townlistRecycle;
    /**
     * Last requested page; after two load-more calls it is 3, and refresh sets it back to 1.
     */
    private int page=1;
    private TownAdapter townAdapter;
    /**
     * Changed in place and never reassigned, so the adapter given this list in initListeners sees
     * every change once notifyDataSetChanged is called.
     */
    private List<TownListBean.DataBean.TownBean> townList=new ArrayList<>();
    private TownPresenter townPresenter;

    @Override
    public void initParams() {
        setContentView(R.layout.title_search_recycleview);

    }

    @Override
    public void initListeners() {

        // Clicks on the search button are handled in the searchview_btn case of onMyClick.
        mSearchviewBtn.setOnClickListener(this);
        townPresenter=new TownPresenter(this,this);
       townAdapter=new TownAdapter(this,R.layout.item_townlist,townList);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        townlistRecycle.setLayoutManager(manager);
        townlistRecycle.setLoadingMoreProgressStyle(22);
        townlistRecycle.setRefreshProgressStyle(22);
        townlistRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
               // Clearing before requesting page 1 matters because showTowns appends; without it
               // refreshed results would be added after the old rows.
               townList.clear();
                townAdapter.notifyDataSetChanged();
                page=1;
                townPresenter.loadTowns(page);
                // refreshComplete runs right after the request is issued, so the refresh indicator
                // stops before the first page arrives.
                townlistRecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The Handler is tied to the thread running onLoadMore; after 300 ms it advances
                // the page and requests it, and showTowns ends the load-more state when the
                // results arrive.
                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=page+1;
                        townPresenter.loadTowns(page);

                    }
                }, 300);


            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("乡镇列表")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void initAfterView() {
        // Page 1 is requested before the adapter is attached; the results still appear, since
        // showTowns fills the same list and notifies this adapter.
        townPresenter.loadTowns(page);
        townlistRecycle.setAdapter(townAdapter);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.searchview_btn:
                Intent intent=new Intent(this,SearchViewActivity.class);
                // Opens the search screen with typetag "2".
                intent.putExtra("typetag","2");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends the page and closes the load-more indicator, so each call adds to whatever townList
     * already holds.
     */
    @Override
    public void showTowns(List<TownListBean.DataBean.TownBean> towns) {
        townList.addAll(towns);
        townAdapter.notifyDataSetChanged();
        townlistRecycle.loadMoreComplete();
    }

    /**
     * Replaces the list contents without resetting page, so a later load-more continues from the
     * last paged request.
     */
    @Override
    public void showSearchResult(List<TownListBean.DataBean.TownBean> towns) {
        townList.clear();
        townList.addAll(towns);
        townAdapter.notifyDataSetChanged();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The message shows as a short toast; the other view callbacks are empty, so loading, empty
     * and error states change nothing on screen.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void onRetry() {

    }

    @Bind(R.id.searchview_btn)
    LinearLayout mSearchviewBtn;
}
